/*
 * Gathers unrelated static helpers behind a singleton that also serves as an error action and a
 * component factory. For blocking delivery, subscribeAll checks its handlers, wraps them in a
 * LambdaReceiver and hands that to subscribeBlocking, which drains a queue fed by the source on
 * the calling thread. For names, toSetterName narrows deriveAccessorName, and joinPath escapes
 * each part through escapeIdentifier. For declaration lookups, findEnclosingClass recurses outward
 * through containers and findClassByFqName recurses through parent names. The rest stand alone:
 * split-apk file names to config names, hash mixing and a positivity check.
 */
package app.support;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentLookup;
import components.InstanceFactory;

import coroutines.AppScope;
import coroutines.BuildersKt;
import coroutines.Dispatchers;
import coroutines.JobHandle;

import descriptors.ClassDeclaration;
import descriptors.Classifier;
import descriptors.Declaration;
import descriptors.ModuleDeclaration;
import descriptors.PackageFragment;

import functions.SingleArgAction;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import names.Identifier;
import names.QualifiedName;

import reactive.Receiver;
import reactive.Source;

import text.StringUtils;
import text.StringUtils2;

import util.Helpers;

public final class ReactiveBridge implements SingleArgAction, InstanceFactory {
    public static Thread worker;
    /**
     * RxPlugins creates its own instance for errorHandler rather than using this one.
     */
    public static final ReactiveBridge INSTANCE = new ReactiveBridge();

    @Override
    public void call(Object obj) {
        // The error itself is not used; a missing error hook makes requireNonNull throw, which
        // RxPlugins.reportUnhandledError catches and forwards to the thread's uncaught handler.
        Throwable error = (Throwable) obj;
        // Only checks that an error hook exists.
        Objects.requireNonNull(MediaIdDenyListener.shared.errorHook());
    }

    @Override
    public Object create(ComponentLookup lookup) {
        // Lets this singleton be registered as a component factory that defers to the Firebase
        // analytics connector's own factory.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(lookup);
    }

    // Delivers the queued signals on the calling thread until disposed or terminated.
    public static void subscribeBlocking(Source source, Receiver receiver) {
        // The queue is shared between the source's thread, which offers signals into it through
        // blockingReceiver, and this thread, which drains it.
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        observers.BlockingQueueReceiver blockingReceiver = new observers.BlockingQueueReceiver(linkedBlockingQueue);
        // The receiver gets the disposable before the source starts, so it can dispose before any
        // signal is queued.
        receiver.onSubscribe(blockingReceiver);
        source.subscribe(blockingReceiver);
        while (true) {
            Object state = blockingReceiver.get();
            disposables.DisposalState disposed = disposables.DisposalState.DISPOSED;
            boolean isDisposed = true;
            // Checked before waiting, so a dispose that happened during onSubscribe or after the
            // last signal ends the loop without blocking.
            if (state == disposed) {
                return;
            }
            // Tries a non-blocking poll first and only blocks in take when the queue is empty.
            Object signal = linkedBlockingQueue.poll();
            if (signal == null) {
                try {
                    signal = linkedBlockingQueue.take();
                } catch (InterruptedException e) {
                    // An interrupt while waiting disposes the upstream and reports the
                    // InterruptedException to the receiver instead of rethrowing it.
                    blockingReceiver.dispose();
                    receiver.onError(e);
                    return;
                }
            }
            // Rechecked after the wait because a dispose can happen while take is blocked.
            if (blockingReceiver.get() != disposed) {
                isDisposed = false;
            }
            // The loop also ends on the TERMINATED sentinel or when Signals.deliver returns true;
            // otherwise it waits for the next signal.
            if (isDisposed || signal == observers.BlockingQueueReceiver.TERMINATED || signals.Signals.deliver(signal, receiver)) {
                return;
            }
        }
    }

    public static void subscribeAll(Source source, handlers.ValueHandler onNext, handlers.ValueHandler onError, handlers.CompletionHandler onComplete) {
        // The nulls are rejected here, before subscribing, so a bad handler fails at once instead
        // of when the first signal arrives.
        Objects.requireNonNull(onNext, "onNext is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        // The fourth handler is a no-op, so only next, error and completion reach the caller's
        // code.
        subscribeBlocking(source, new observers.LambdaReceiver(onNext, onError, onComplete, defaults.DefaultHandlers.NO_OP));
    }

    public static JobHandle startFlow(lambdas.SuspendBlock block) {
        guards.Checks.check(1, "start");
        AppScope appScope = AppScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // The block is launched in the app-wide AppScope on dispatch.MainContext, and the job
        // handle is returned so the caller can track or cancel it.
        return BuildersKt.launch(appScope, dispatch.MainContext.INSTANCE, 1, block);
    }

    public static String splitToPackageName(File file) {
        // Only .apk names are accepted; anything else in the directory throws instead of being
        // skipped.
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }

        // Strips a trailing "_digits.apk" or ".apk", so "base-master_2.apk" becomes "base-master".
        String replaceFirst = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        if (replaceFirst.equals("base-master") || replaceFirst.equals("base-main")) {
            // The base master split has no config name and maps to the empty string.
            return "";
        }
        // Examples: "base-xxhdpi" becomes "config.xxhdpi", "feature-xxhdpi" becomes
        // "feature.config.xxhdpi", and "feature-master" becomes "feature.config.master" and then
        // "feature".
        return replaceFirst.startsWith("base-") ? replaceFirst.replace("base-", "config.")
                : replaceFirst.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
    }

    // Scrambles the bits of a hash code.
    public static int mixHash(int hash) {
        // Both multiplications wrap on overflow as int arithmetic, so the result is defined for
        // every input, including negative hashes.
        return (int) (Integer.rotateLeft(hash * 0xcc9e2d51, 15) * 0x1b873593);
    }

    public static int hashOf(Object value) {
        // A null value hashes as 0 before mixing, so null is allowed.
        return mixHash(value == null ? 0 : value.hashCode());
    }

    public static int checkPositive(int value, String name) {
        if (value > 0) {
            return value;
        }
        // Zero and negatives are rejected; for value 0 and name "n" the message reads "n > 0
        // required but it was 0".
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }

    public static final String escapeIdentifier(Identifier identifier) {
        Helpers.checkParamNotNull(identifier, "<this>");
        String text = identifier.asString();
        Helpers.checkNotNullNamed(text, "asString()");
        boolean needsQuoting;
        // An entry of Keywords.ALL is quoted even when all its characters are plain.
        if (rendering.Keywords.ALL.contains(text)) {
            needsQuoting = true;
        } else {
            boolean hasSpecialChar = false;
            int i = 0;
            while (true) {
                if (i >= text.length()) {
                    break;
                }
                char charAt = text.charAt(i);
                // Any character that is not a letter, digit or underscore forces quoting; "my
                // name" becomes "`my name`", while "my_name" is returned unchanged.
                if (!Character.isLetterOrDigit(charAt) && charAt != '_') {
                    hasSpecialChar = true;
                    break;
                }
                i++;
            }
            needsQuoting = false;
            if (hasSpecialChar) {
                needsQuoting = true;
            }
        }
        if (!needsQuoting) {
            String plain = identifier.asString();
            Helpers.checkNotNullNamed(plain, "asString()");
            return plain;
        }

        String quoted = identifier.asString();
        Helpers.checkNotNullNamed(quoted, "asString()");
        return "`" + quoted + "`";
    }

    // Bit 4 of the mask turns on prefix removal, bit 8 drops the added prefix.
    public static Identifier deriveAccessorName(Identifier methodName, String prefix, String addPrefix, int mask) {
        boolean removePrefix = (mask & 4) != 0;
        if ((mask & 8) != 0) {
            addPrefix = null;
        }
        if (methodName.special) {
            return null;
        }

        String identifier = methodName.getIdentifier();
        Helpers.checkNotNullNamed(identifier, "methodName.identifier");
        if (StringUtils.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
            char charAt = identifier.charAt(prefix.length());
            // A lower-case ASCII letter right after the prefix means the prefix is part of a
            // longer word, so "setup" with prefix "set" gives null.
            if ('a' <= charAt && charAt < '{') {
                return null;
            }

            if (addPrefix != null) {
                // With an added prefix the remainder keeps its case: "setVisible" becomes
                // "isVisible".
                return Identifier.of(addPrefix + StringUtils2.removePrefix(identifier, prefix));
            }

            if (!removePrefix) {
                // Without removal or an added prefix, a matching name is returned unchanged.
                return methodName;
            }

            String name = StringUtils2.removePrefix(identifier, prefix);
            if (name.length() != 0 && casing.CaseUtils.isUpperCaseAt(name, 0)) {
                // Two leading capitals mark an acronym; the whole upper-case run except its last
                // letter is lowered, since that letter starts the next word.
                boolean leadingUpperRun = name.length() != 1 && casing.CaseUtils.isUpperCaseAt(name, 1);
                if (leadingUpperRun) {
                    ranges.IntSpan span = new ranges.IntSpan(0, name.length() - 1);
                    Iterator<Integer> it = span.iterator();
                    Integer firstNotUpper = null;
                    while (true) {
                        ranges.IntSpanIterator spanIterator = (ranges.IntSpanIterator) it;
                        if (!spanIterator.hasMore) {
                            break;
                        }
                        Integer next = (Integer) it.next();
                        if (!casing.CaseUtils.isUpperCaseAt(name, next.intValue())) {
                            firstNotUpper = next;
                            break;
                        }
                    }
                    if (firstNotUpper != null) {
                        // Example: in "URLValue" the first non-upper index is 4, so end is 3,
                        // "URL" becomes "url" and the result is "urlValue".
                        int end = firstNotUpper.intValue() - 1;
                        String head = name.substring(0, end);
                        Helpers.checkNotNullNamed(head, "this as java.lang.String…ing(startIndex, endIndex)");
                        String lowerHead = casing.CaseUtils.toLowerCaseAscii(head);
                        String tail = name.substring(end);
                        Helpers.checkNotNullNamed(tail, "this as java.lang.String).substring(startIndex)");
                        name = lowerHead + tail;
                    } else {
                        // An all-capitals remainder is lowered completely: "setURL" gives "url".
                        name = casing.CaseUtils.toLowerCaseAscii(name);
                    }
                } else if (name.length() != 0) {
                    char first = name.charAt(0);
                    // A single leading capital is lowered: "setName" gives "name". Non-ASCII first
                    // letters are left as they are.
                    if ('A' <= first && first < '[') {
                        char lowerCase = Character.toLowerCase(first);
                        String rest = name.substring(1);
                        Helpers.checkNotNullNamed(rest, "this as java.lang.String).substring(startIndex)");
                        name = lowerCase + rest;
                    }
                }
            }

            // A derived name that Identifier.isValid rejects yields null rather than an invalid
            // identifier.
            if (Identifier.isValid(name)) {
                return Identifier.of(name);
            }
        }
        return null;
    }

    public static final Identifier toSetterName(Identifier methodName, boolean withIsPrefix) {
        // Mask 4 turns on prefix removal. With withIsPrefix the "set" is replaced by "is", so
        // "setEnabled" becomes "isEnabled"; without it, "setEnabled" becomes "enabled".
        return deriveAccessorName(methodName, "set", withIsPrefix ? "is" : null, 4);
    }

    // Walks up to the classifier declared directly inside a package.
    public static final Classifier findEnclosingClass(Declaration declaration) {
        Helpers.checkParamNotNull(declaration, "<this>");
        Declaration container = declaration.getContainer();
        // Recursion stops with null at a declaration without a container or on reaching a package
        // fragment.
        if (container == null || (declaration instanceof PackageFragment)) {
            return null;
        }

        // When the container is not directly inside a package, the search moves one level out; the
        // result is the outermost classifier below the package.
        if (!(container.getContainer() instanceof PackageFragment)) {
            Classifier outer = findEnclosingClass(container);
            return outer;
        }
        if (container instanceof Classifier) {
            Classifier classifier = (Classifier) container;
            return classifier;
        }
        return null;
    }

    public static final ClassDeclaration findClassByFqName(ModuleDeclaration module, QualifiedName fqName) {
        Classifier nested;
        lookup.LookupOrigin origin = lookup.LookupOrigin.FROM_BUILTINS;
        Helpers.checkParamNotNull(module, "<this>");
        Helpers.checkParamNotNull(fqName, "fqName");
        // The root name has no parent or short name, so it can never name a class.
        if (fqName.isRoot()) {
            return null;
        }

        QualifiedName parent = fqName.parent();
        Helpers.checkNotNullNamed(parent, "fqName.parent()");
        scopes.MemberScope scope = module.getPackage(parent).getMemberScope();
        Identifier shortName = fqName.shortName();
        Helpers.checkNotNullNamed(shortName, "fqName.shortName()");
        // Every lookup uses the FROM_BUILTINS origin.
        Classifier found = scope.findClassifier(shortName, origin);
        ClassDeclaration direct = found instanceof ClassDeclaration ? (ClassDeclaration) found : null;
        if (direct != null) {
            return direct;
        }

        // When the parent is not a package holding the class, the parent is resolved as an outer
        // class. For a.b.Outer.Inner, the lookup for Inner in package a.b.Outer fails, Outer is
        // found in a.b, and Inner is then searched in Outer's inner scope.
        QualifiedName outerName = fqName.parent();
        Helpers.checkNotNullNamed(outerName, "fqName.parent()");
        ClassDeclaration outer = findClassByFqName(module, outerName);
        if (outer == null || (scope = outer.getInnerScope()) == null) {
            nested = null;
        } else {
            Identifier innerName = fqName.shortName();
            Helpers.checkNotNullNamed(innerName, "fqName.shortName()");
            nested = scope.findClassifier(innerName, origin);
        }

        // A classifier that is not a ClassDeclaration, such as one from either scope, counts as
        // not found.
        return nested instanceof ClassDeclaration ? (ClassDeclaration) nested : null;
    }

    public static final String joinPath(List<Identifier> list) {
        StringBuilder sb = new StringBuilder();
        for (Identifier identifier : list) {
            // The dot goes only between parts, so an empty list gives "" and one part gives that
            // part with no dot.
            if (sb.length() > 0) {
                sb.append(".");
            }

            sb.append(escapeIdentifier(identifier));
        }
        String joined = sb.toString();
        Helpers.checkNotNullNamed(joined, "StringBuilder().apply(builderAction).toString()");
        return joined;
    }
}
