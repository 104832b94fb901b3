package app.net.util

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.manager.p_2
import com.google.android.gms.ads.internal.util.zzbd
import com.google.android.gms.internal.ads_identifier.zzh
import download.ContentDisposition
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Request
import okhttp3.Response
import app.net.util.j0_2

open class HttpUtils : p_2, zzbd, zzh {

    companion object {

        @JvmField
        var sharedHelper: j0_2? = null

        @JvmField
        var instance: HttpUtils? = null

        /**
         * 读取输入流中的所有剩余字节。
         * @param this 要读取的输入流
         * @return 字节数组
         */
        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readAllBytes(): ByteArray {
            // available() is only a sizing hint, and the buffer still grows past it. The stream is
            // read to its end but not closed.
            val outputStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
            copyStream(this, outputStream, DEFAULT_BUFFER_SIZE)
            return outputStream.toByteArray()
        }

        /**
         * 读取Reader中的所有文本内容。
         * @param this 要读取的Reader
         * @return 文本内容字符串
         */
        @JvmStatic
        fun Reader.readText(): String {
            val writer = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var read = read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = this.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun Request.Builder.addCookieHeader(pageCookie: String?): Request.Builder {
            if (!pageCookie.isNullOrEmpty()) {
                // OkHttp's header() throws IllegalArgumentException for characters it does not
                // allow in a header value, such as non-ASCII text. The fallback sends the
                // URL-encoded form instead, which also encodes ';', '=' and spaces.
                try {
                    header("Cookie", pageCookie)
                } catch (e: IllegalArgumentException) {
                    header("Cookie", pageCookie.urlEncode())
                }
            }
            return this
        }

        @JvmStatic
        fun Request.Builder.addRefererHeader(referer: String?): Request.Builder {
            if (!referer.isNullOrEmpty()) {
                try {
                    header("Referer", referer)
                } catch (e: IllegalArgumentException) {
                    header("Referer", referer.urlEncode())
                }
            }
            return this
        }

        @JvmStatic
        fun Request.Builder.addUserAgentHeader(context: Context, userAgent: String?): Request.Builder {
            if (userAgent.isNullOrEmpty()) {
                // A null or empty userAgent falls back to the system WebView default.
                setUserAgentHeader(android.webkit.WebSettings.getDefaultUserAgent(context))
            } else {
                setUserAgentHeader(userAgent)
            }
            return this
        }

        @JvmStatic
        fun Request.Builder.setUserAgentHeader(userAgent: String?): Request.Builder {
            if (!userAgent.isNullOrEmpty()) {
                try {
                    this.header("User-Agent", userAgent)
                } catch (e: IllegalArgumentException) {
                    this.header("User-Agent", userAgent.urlEncode())
                }
            }
            return this
        }

        /**
         * 在当前协程中直接执行代码块; 若代码块挂起或仍需等待子协程, 返回COROUTINE_SUSPENDED.
         */
        @JvmStatic
        fun runCoroutineBlock(coroutine: mj.s_2, receiver: Any?, block: rg.p_2): Any? {
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                hj.t_2(e)
            }
            if (result === kg.a_2.COROUTINE_SUSPENDED) {
                return kg.a_2.COROUTINE_SUSPENDED
            }
            // Even a non-suspended block can still yield COROUTINE_SUSPENDED when b0 returns
            // y9.e_2.c.
            val state = coroutine.b0(result)
            if (state === y9.e_2.c) {
                return kg.a_2.COROUTINE_SUSPENDED
            }
            if (state is hj.t_2) {
                throw state.a
            }
            return y9.e_2.e(state)
        }

        /**
         * 获取属性访问者的Caller实例.
         *
         * @param property 属性访问者
         * @param isGetter true获取getter, false 获取setter
         */
        @JvmStatic
        fun createCaller(
            property: ah.f0_2.a_2,
            isGetter: Boolean,
        ): bh.e_2 {
            if (ah.o_2.b_4.c(property.v().g)) {
                return bh.i_2.a
            }
            // In every branch, property.t() selects the caller variant built with
            // getBoundReceiver(property) over the one without a receiver.
            val caller: bh.e_2 = when (val jvmSignature = ah.r0_2.c(property.v().r())) {
                is ah.d_2.c_2 -> {
                    val signature = jvmSignature.c
                    val accessorSignature: ci.a_2.b_2? = if (isGetter) {
                        if (signature.d()) signature.e else null
                    } else if (signature.e()) {
                        signature.f
                    } else {
                        null
                    }
                    val method: Method? = if (accessorSignature != null) {
                        property.v().e.o(
                            jvmSignature.d.getString(accessorSignature.c),
                            jvmSignature.d.getString(accessorSignature.d)
                        )
                    } else {
                        null
                    }
                    // With no accessor method, the caller falls back first to the inline class's
                    // unbox method for the case checked below, and otherwise to the backing field.
                    // A missing field throws.
                    if (method == null) {
                        if (hi.i_2.d(property.v().r()) && property.v().r().visibility == gh.q_2.d) {
                            val inlineClass: Class<*> = jc.h_2.o(property.v().r().b_5())
                                ?: throw ah.l0_2("Underlying property of inline class ${property.v()} should have a field")
                            val unboxMethod = jc.h_2.k(inlineClass, property.v().r())
                            if (property.t()) bh.h_2.a_2(unboxMethod, getBoundReceiver(property)) else bh.h_2.b_2(unboxMethod)
                        } else {
                            val field = property.v().y()
                                ?: throw ah.l0_2("No accessors or field is found for property ${property.v()}")
                            computeFieldCaller(property, isGetter, field)
                        }
                    } else {
                        when {
                            !Modifier.isStatic(method.modifiers) ->
                                if (property.t()) bh.f_2.g_2.a_2(method, getBoundReceiver(property)) else bh.f_2.g_2.d_2(method)
                            property.v().r().annotations.m(ah.u0_2.a) ->
                                if (property.t()) bh.f_2.g_2.b_2(method) else bh.f_2.g_2.e_2(method)
                            else ->
                                if (property.t()) bh.f_2.g_2.c_2(method, getBoundReceiver(property)) else bh.f_2.g_2.f_3(method)
                        }
                    }
                }
                is ah.d_2.a_2 -> computeFieldCaller(property, isGetter, jvmSignature.a)
                is ah.d_2.b_2 -> {
                    val method: Method = if (isGetter) {
                        jvmSignature.a
                    } else {
                        jvmSignature.b
                            ?: throw ah.l0_2("No source found for setter of Java method property: ${jvmSignature.a}")
                    }
                    if (property.t()) bh.f_2.g_2.a_2(method, getBoundReceiver(property)) else bh.f_2.g_2.d_2(method)
                }
                is ah.d_2.d_3 -> {
                    val accessorSignature = if (isGetter) {
                        jvmSignature.a
                    } else {
                        jvmSignature.b ?: throw ah.l0_2("No setter found for property ${property.v()}")
                    }
                    val methodSignature = accessorSignature.a
                    val method = property.v().e.o(methodSignature.a, methodSignature.b)
                        ?: throw ah.l0_2("No accessor found for property ${property.v()}")
                    Modifier.isStatic(method.modifiers)
                    return if (property.t()) bh.f_2.g_2.a_2(method, getBoundReceiver(property)) else bh.f_2.g_2.d_2(method)
                }
                else -> throw fg.h_2()
            }
            // Every caller built above passes through jc.h_2.g together with property.u() before
            // being returned.
            return jc.h_2.g(caller, property.u(), false)
        }

        /**
         * 将集合构建器的底层映射设为只读, 并返回该集合.
         */
        @JvmStatic
        fun <E> finishSetBuilder(set: Set<E>): Set<E> {
            // The cast throws ClassCastException for any set that is not an hg.f_2. The backing
            // c() runs before the l flag is set.
            val builder = set as hg.f_2
            val backing = builder.a
            backing.c()
            backing.l = true
            return set
        }

        /**
         * 按元素数量压缩列表: 空列表和单元素列表换成对应的只读列表, 其余裁剪容量后原样返回.
         */
        @JvmStatic
        fun <T> compactList(list: ArrayList<T>): List<T> = when (list.size) {
            // For sizes 0 and 1, a different list is returned, so later changes to the input do
            // not show in it. For larger sizes, the same instance is returned after trimming.
            0 -> gg.w_2.a
            1 -> b7.c_2.m(gg.u_2.L(list))
            else -> {
                list.trimToSize()
                list
            }
        }

        /**
         * 为基于字段的属性访问者创建Caller.
         */
        @JvmStatic
        fun computeFieldCaller(property: ah.f0_2.a_2, isGetter: Boolean, field: Field): bh.f_2 {
            val descriptor = property.v().r()
            val containingDeclaration = descriptor.b_5()
            val inCompanion = hi.g_2.n(containingDeclaration) && containingDeclaration.b_5().let { owner ->
                !hi.g_2.q(owner, gh.f_2.INTERFACE) && !hi.g_2.l(owner) ||
                        descriptor is ti.j_2 && di.h_2.d(descriptor.B)
            }
            // A static field outside the companion case gets a receiver-free caller unless the
            // annotation check applies. Non-static or companion fields take the bound receiver
            // when property.t() is true.
            return if (!inCompanion && Modifier.isStatic(field.modifiers)) {
                if (property.v().r().annotations.m(ah.u0_2.a)) {
                    if (isGetter) {
                        if (property.t()) bh.f_2.e_2.b_2(field) else bh.f_2.e_2.d_2(field)
                    } else {
                        if (property.t()) bh.f_2.f_3.b_2(field, isNonInlineType(property))
                        else bh.f_2.f_3.d_2(field, isNonInlineType(property))
                    }
                } else {
                    if (isGetter) bh.f_2.e_2.e_3(field) else bh.f_2.f_3.e_2(field, isNonInlineType(property))
                }
            } else {
                if (isGetter) {
                    if (property.t()) bh.f_2.e_2.a_2(field, getBoundReceiver(property)) else bh.f_2.e_2.c_2(field)
                } else {
                    if (property.t()) bh.f_2.f_3.a_2(field, isNonInlineType(property), getBoundReceiver(property))
                    else bh.f_2.f_3.c_2(field, isNonInlineType(property))
                }
            }
        }

        /**
         * 获取函数类型注解中记录的arity值.
         *
         * @param type_ 函数类型
         * @return arity值, 没有该注解时为0
         */
        @JvmStatic
        fun getArityFromAnnotation(type_: vi.a0_2): Int {
            // A type without the count annotation reports 0 leading arguments.
            val annotation = type_.annotations.h(dh.j_2.a_2.r) ?: return 0
            val value = gg.f0_2.A(annotation.a(), dh.j_2.c) as ji.n_2
            return (value.a as Number).toInt()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(entityStream: InputStream, origStream: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            // The loop runs until read returns -1. Neither stream is closed. bufferSize must be
            // positive: with an empty buffer, read returns 0 and the loop never ends.
            var length = entityStream.read(buffer)
            var count: Long = 0
            while (length >= 0) {
                origStream.write(buffer, 0, length)
                count += length
                length = entityStream.read(buffer)
            }
            return count
        }

        /**
         * 构建带有正确衍生属性的函数类型。
         *
         * @param annotations 此函数类型的注解
         * @param type 此函数类型的扩展接收类型，如果不存在则为null
         * @param valueParameterTypes 上下文接收者的类型
         * @param receiverType 值参数的类型
         * @param returnType 返回类型
         * @param suspendFunction 是否为挂起函数类型
         */
        @JvmStatic
        fun createFunctionType(
            builtIns: dh.f_2,
            annotations: hh.h_2,
            type: vi.a0_2?,
            valueParameterTypes: List<vi.a0_2>,
            receiverType: List<vi.a0_2>,
            returnType: vi.a0_2,
            suspendFunction: Boolean
        ): vi.h0_2 {
            var annotations = annotations
            // The arguments are laid out as the value parameter types, then type if present, then
            // the receiverType entries, then the return type last. getValueParameterTypes,
            // getExtensionReceiverType, getParameterTypes and getFunctionReturnType index into
            // this same order. The capacity equals the exact final size.
            val arguments = ArrayList<vi.z0_2>(
                valueParameterTypes.size + receiverType.size + (if (type != null) 1 else 0) + 1
            )
            arguments.addAll(valueParameterTypes.map { jc.i_2.a(it) })
            val typeProjection = if (type != null) jc.i_2.a(type) else null
            if (typeProjection != null) {
                arguments.add(typeProjection)
            }
            receiverType.forEachIndexed { _, argument -> arguments.add(jc.i_2.a(argument)) }
            arguments.add(jc.i_2.a(returnType))

            // The return type is not counted here. For example, 1 value parameter type, a non-null
            // type and 2 receiverType entries give 5 arguments and "Function4".
            val parameterCount = valueParameterTypes.size + receiverType.size + (if (type != null) 1 else 0)
            val classDescriptor: gh.e_2 = if (suspendFunction) {
                builtIns.x(parameterCount)
            } else {
                builtIns.k("Function$parameterCount")
            }

            if (type != null) {
                val extensionAnnotation = dh.j_2.a_2.q
                // The extension annotation is added only when missing, so an existing one is never
                // duplicated.
                if (!annotations.m(extensionAnnotation)) {
                    val combined = gg.u_2.Z(annotations, hh.j_2(builtIns, extensionAnnotation, gg.x_2.a))
                    annotations = if (combined.isEmpty()) hh.h_2.a_2.b else hh.i_2(combined)
                }
            }
            if (valueParameterTypes.isNotEmpty()) {
                val contextReceiversNumber = valueParameterTypes.size
                val countAnnotation = dh.j_2.a_2.r
                // The count written here is valueParameterTypes.size, and getArityFromAnnotation
                // reads it back to find where the later arguments start.
                if (!annotations.m(countAnnotation)) {
                    val key = dh.j_2.c
                    val value = ji.n_2(contextReceiversNumber)
                    val combined = gg.u_2.Z(
                        annotations,
                        hh.j_2(builtIns, countAnnotation, b8.c1_2.o(fg.j_2(key, value)))
                    )
                    annotations = if (combined.isEmpty()) hh.h_2.a_2.b else hh.i_2(combined)
                }
            }
            return vi.b0_2.e(hj.f0_2.k(annotations), classDescriptor, arguments)
        }

        /**
         * 从类型注解中读取参数名, 不是合法标识符时返回null.
         */
        @JvmStatic
        fun getAnnotatedName(type_: vi.a0_2): ei.f_2? {
            val annotation = type_.annotations.h(dh.j_2.a_2.s) ?: return null
            // Only the first annotation argument is read. A non-string value or an invalid
            // identifier gives null.
            val value = gg.u_2.f0(annotation.a().values) as? ji.w_2 ?: return null
            val name = value.a as String? ?: return null
            if (!ei.f_2.g(name)) {
                return null
            }
            return ei.f_2.f(name)
        }

        @JvmStatic
        fun getBoundReceiver(a_: ah.f0_2.a_2): Any? {
            val property = a_.v()
            return jc.h_2.f(property.h, property.r())
        }

        @JvmStatic
        val Response.contentLength: Long
            get() {
                // -1 means the length is unknown: the header is missing or not a valid Long.
                val value = header("Content-Length")
                if (value != null) {
                    try {
                        return value.toLong()
                    } catch (e: NumberFormatException) {
                    }
                }
                return -1L
            }

        @JvmStatic
        fun getValueParameterTypes(type: vi.a0_2): List<vi.a0_2> {
            isFunctionType(type)
            val arity = getArityFromAnnotation(type)
            return if (arity == 0) gg.w_2.a else type.G0().subList(0, arity).map { it.type }
        }

        @JvmStatic
        fun resolveDownloadFile(
            resp: Response,
            rootDDoc: DocumentFile,
            downloadUrl: String,
            alias: String?,
            pageCookies: String?
        ): String {
            val headers = resp.headers("Content-Disposition")
            var aliasName: String? = null
            // The first Content-Disposition header that yields a name wins. Without one, the name
            // is built from the URL, alias and cookies.
            for (header in headers) {
                aliasName = ContentDisposition.getAliasName(header)
                if (aliasName != null) {
                    return hj.f0_2.a(rootDDoc, aliasName)
                }
            }
            return ContentDisposition.buildFileName(
                rootDDoc,
                downloadUrl,
                null,
                alias,
                pageCookies,
            )
        }

        @JvmStatic
        fun getFunctionClassKind(classDescriptor: gh.k_2): eh.c_2? {
            if (classDescriptor !is gh.e_2) {
                return null
            }
            if (!dh.f_2.O(classDescriptor)) {
                return null
            }
            val fqName = li.a_2.h(classDescriptor)
            if (!fqName.f() || fqName.e()) {
                return null
            }
            return eh.c_2.c.a(fqName.h().b(), fqName.i().e())?.a
        }

        @JvmStatic
        fun getMimeType(resp: Response): String {
            val type = resp.header("Content-Type")
            return if (type.isNullOrEmpty()) {
                "application/octet-stream"
            } else {
                // Parameters are cut off, so "text/html; charset=utf-8" becomes "text/html". A
                // missing or empty header gives "application/octet-stream".
                val pos = type.indexOf(';')
                if (pos > -1) type.substring(0, pos) else type
            }
        }

        @JvmStatic
        fun getExtensionReceiverType(type: vi.a0_2): vi.a0_2? {
            isFunctionType(type)
            if (type.annotations.h(dh.j_2.a_2.q) == null) {
                return null
            }
            // The argument at index arity is the one right after the counted leading arguments.
            return type.G0()[getArityFromAnnotation(type)].type
        }

        @JvmStatic
        fun getFunctionReturnType(type: vi.a0_2): vi.a0_2 {
            isFunctionType(type)
            return type.G0().last().type
        }

        @JvmStatic
        fun getParameterTypes(type: vi.a0_2): List<vi.z0_2> {
            isFunctionType(type)
            val arguments = type.G0()
            val arity = getArityFromAnnotation(type)
            val hasExtensionReceiver = hasExtensionReceiver(type)
            // This skips the counted leading arguments and the extension slot, and drops the
            // trailing return type. With [C, R, P1, P2, Ret], arity 1 and an extension annotation,
            // the result is subList(2, 4) = [P1, P2].
            return arguments.subList(arity + (if (hasExtensionReceiver) 1 else 0), arguments.size - 1)
        }

        @JvmStatic
        fun hasExtensionReceiver(type: vi.a0_2): Boolean =
            isFunctionType(type) && type.annotations.h(dh.j_2.a_2.q) != null

        @JvmStatic
        fun isFunctionType(type: vi.a0_2): Boolean {
            val classifier = type.I0().d() ?: return false
            val kind = getFunctionClassKind(classifier)
            return kind == eh.c_2.Function || kind == eh.c_2.SuspendFunction
        }

        @JvmStatic
        fun isTypeParameterType(type: vi.a0_2): Boolean {
            val unwrapped = type.L0()
            return unwrapped is xi.f_2 ||
                    unwrapped is vi.u_2 && unwrapped.P0() is xi.f_2
        }

        @JvmStatic
        val Response.acceptsByteRanges: Boolean
            get() = header("Accept-Ranges") == "bytes"

        /**
         * 格式化错误消息
         */
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // The vararg array is overwritten in place with each argument's string form, so it is
            // converted exactly once. A null becomes "null". When toString() throws, the argument
            // becomes "<Class@hash threw ExceptionClass>" and the exception is logged at WARNING
            // instead of propagating.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // 转换参数为字符串
            for (i in values.indices) {
                val arg = values[i]
                values[i] = when (arg) {
                    null -> "null"
                    else -> {
                        try {
                            arg.toString()
                        } catch (e: Exception) {
                            val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                            val logger = Logger.getLogger("com.google.common.base.Strings")
                            val level = Level.WARNING
                            val msg = "Exception during lenientFormat for $objectToString"
                            logger.log(level, msg, e)
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
                    }
                }
            }

            // The 16 characters per argument are only a size hint, and the builder grows past it
            // when needed.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                // Placeholders are filled left to right. formatMessage("a %s b %s", 1) gives "a 1
                // b %s": a placeholder with no argument left stays as it is.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break

                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                // This skips the two characters of "%s".
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // 处理额外的参数
            if (i < values.size) {
                builder.append(" [").append(values[i])
                i++
                while (i < values.size) {
                    builder.append(", ").append(values[i])
                    i++
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * 创建预期大小的HashMap
         */
        @JvmStatic
        fun <K, V> newHashMapWithExpectedSize(expectedSize: Int): HashMap<K, V> {
            return HashMap(hashMapCapacity(expectedSize))
        }

        @JvmStatic
        fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

        /**
         * 计算大于等于n的最小2的幂
         */
        @JvmStatic
        fun nextPowerOfTwo(n: Int): Int {
            // For example, 5 → n - 1 = 4 → 29 leading zeros → 1 shl 3 = 8, and 8 stays 8. For n =
            // 0 or 1, Kotlin masks the shift count to 5 bits (32 becomes 0), so the result is 1.
            // For n above 2^30, the result is 1 shl 31, which is negative.
            return 1 shl (32 - Integer.numberOfLeadingZeros(n - 1))
        }

        /**
         * 创建一个包含单个元素的只读集合
         * 等价于 Collections.singleton() 但返回 Set 类型
         */
        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> =
            Collections.singleton(element)

        /**
         * 创建一个包含给定元素的只读集合
         */
        @JvmStatic
        fun <T> setOfValues(vararg elements: T): Set<T> =
            if (elements.isNotEmpty()) gg.n_2.O(elements) else gg.y_2.a

        /**
         * Bytes are signed, and UTF-8 continuation bytes 0x80..0xBF are -128..-65. So this is true
         * for ASCII and lead bytes, and false only for continuation bytes.
         */
        @JvmStatic
        fun Byte.isUtf8StartByte(): Boolean = this > -65

        /**
         * 当可空元素不为null时，将其添加到集合中
         */
        @JvmStatic
        fun <T> MutableCollection<T>.addIfNotNull(element: T?) {
            if (element != null) {
                add(element)
            }
        }

        // 预期元素数小于3时固定为3, 否则为 expectedSize + expectedSize / 3 + 1
        @JvmStatic
        fun hashMapCapacity(expectedSize: Int): Int {
            // For example, 12 gives 12 / 3 + 12 + 1 = 17, so 12 entries stay under HashMap's
            // default 0.75 load factor without a resize. For expectedSize above roughly 1.6
            // billion, the sum overflows to a negative value, and HashMap rejects a negative
            // capacity.
            return if (expectedSize >= 3) expectedSize / 3 + expectedSize + 1 else 3
        }

        @JvmStatic
        fun isNonInlineType(
            a_: ah.f0_2.a_2
        ): Boolean {
            return !vi.g1_2.g(a_.v().r().type)
        }

        @JvmStatic
        fun isSuspendFunctionType(type: vi.a0_2): Boolean {
            val kind = type.I0().d()
                ?.let { getFunctionClassKind(it) }
            return kind == eh.c_2.SuspendFunction
        }
    }
}
