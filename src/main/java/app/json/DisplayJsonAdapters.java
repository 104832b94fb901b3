/*
 * Builds three shared Moshi instances once, in the static initializer, plus a string escaper and a
 * parameterized type for a list of aggregated metrics. polymorphicFactory reads and writes the
 * display model's abstract types (samplings, paint parts, path verbs and display commands) by
 * mapping each concrete subclass to a label. defaultFactory has no custom adapters.
 * reflectiveFactory is built by scanning MaskingModeAdapter for @ToJson and @FromJson methods and
 * wrapping them in an AdapterMethodsFactory. All of this runs when the class first loads, so a bad
 * adapter signature stops the class from loading.
 */
package app.json;

import com.microsoft.clarity.models.MaskingModeAdapter;
import com.microsoft.clarity.models.display.commands.ClipPath;
import com.microsoft.clarity.models.display.commands.ClipRRect;
import com.microsoft.clarity.models.display.commands.ClipRect;
import com.microsoft.clarity.models.display.commands.Concat;
import com.microsoft.clarity.models.display.commands.Concat44;
import com.microsoft.clarity.models.display.commands.DisplayCommand;
import com.microsoft.clarity.models.display.commands.DisplayCommandType;
import com.microsoft.clarity.models.display.commands.DrawArc;
import com.microsoft.clarity.models.display.commands.DrawBehindPaint;
import com.microsoft.clarity.models.display.commands.DrawDRRect;
import com.microsoft.clarity.models.display.commands.DrawImage;
import com.microsoft.clarity.models.display.commands.DrawImageLattice;
import com.microsoft.clarity.models.display.commands.DrawImageNine;
import com.microsoft.clarity.models.display.commands.DrawImageRect;
import com.microsoft.clarity.models.display.commands.DrawOval;
import com.microsoft.clarity.models.display.commands.DrawPaint;
import com.microsoft.clarity.models.display.commands.DrawPath;
import com.microsoft.clarity.models.display.commands.DrawPoints;
import com.microsoft.clarity.models.display.commands.DrawRRect;
import com.microsoft.clarity.models.display.commands.DrawRect;
import com.microsoft.clarity.models.display.commands.DrawTextBlob;
import com.microsoft.clarity.models.display.commands.DrawVertices;
import com.microsoft.clarity.models.display.commands.DrawViewEndAnnotation;
import com.microsoft.clarity.models.display.commands.DrawViewStartAnnotation;
import com.microsoft.clarity.models.display.commands.Restore;
import com.microsoft.clarity.models.display.commands.Save;
import com.microsoft.clarity.models.display.commands.SaveBehind;
import com.microsoft.clarity.models.display.commands.SaveLayer;
import com.microsoft.clarity.models.display.commands.Scale;
import com.microsoft.clarity.models.display.commands.SetMatrix;
import com.microsoft.clarity.models.display.commands.SetMatrix44;
import com.microsoft.clarity.models.display.commands.Translate;
import com.microsoft.clarity.models.display.images.CubicSampling;
import com.microsoft.clarity.models.display.images.NonCubicSampling;
import com.microsoft.clarity.models.display.images.Sampling;
import com.microsoft.clarity.models.display.images.SamplingType;
import com.microsoft.clarity.models.display.paints.colorfilters.ColorFilter;
import com.microsoft.clarity.models.display.paints.colorfilters.ColorFilterType;
import com.microsoft.clarity.models.display.paints.colorfilters.ModeColorFilter;
import com.microsoft.clarity.models.display.paints.loopers.LayerDrawLooper;
import com.microsoft.clarity.models.display.paints.loopers.Looper;
import com.microsoft.clarity.models.display.paints.loopers.LooperType;
import com.microsoft.clarity.models.display.paints.maskfilters.BlurMaskFilter;
import com.microsoft.clarity.models.display.paints.maskfilters.MaskFilter;
import com.microsoft.clarity.models.display.paints.maskfilters.MaskFilterType;
import com.microsoft.clarity.models.display.paints.patheffects.DashPathEffect;
import com.microsoft.clarity.models.display.paints.patheffects.PathEffect;
import com.microsoft.clarity.models.display.paints.patheffects.PathEffectType;
import com.microsoft.clarity.models.display.paints.shaders.ImageShader;
import com.microsoft.clarity.models.display.paints.shaders.LinearGradientShader;
import com.microsoft.clarity.models.display.paints.shaders.LocalMatrixShader;
import com.microsoft.clarity.models.display.paints.shaders.RadialGradientShader;
import com.microsoft.clarity.models.display.paints.shaders.Shader;
import com.microsoft.clarity.models.display.paints.shaders.ShaderType;
import com.microsoft.clarity.models.display.paints.shaders.SweepGradientShader;
import com.microsoft.clarity.models.display.paths.AddRRectPathVerb;
import com.microsoft.clarity.models.display.paths.ClosePathVerb;
import com.microsoft.clarity.models.display.paths.ConicPathVerb;
import com.microsoft.clarity.models.display.paths.CubicPathVerb;
import com.microsoft.clarity.models.display.paths.DonePathVerb;
import com.microsoft.clarity.models.display.paths.LinePathVerb;
import com.microsoft.clarity.models.display.paths.MovePathVerb;
import com.microsoft.clarity.models.display.paths.PathVerb;
import com.microsoft.clarity.models.display.paths.PathVerbType;
import com.microsoft.clarity.models.display.paths.QuadPathVerb;
import com.microsoft.clarity.models.telemetry.AggregatedMetric;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.squareup.moshi.AdapterMethodsFactory;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.Types;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.internal.Util;

import kotlin.text.StringsKt;

/**
 * Holds only static state. Every field is set in the static block, so callers can use the
 * factories directly without any setup call.
 */
public final class DisplayJsonAdapters {
    /**
     * One shared escaper; it keeps no state, so sharing it across threads needs no locking.
     */
    public static final StringEscaper escaper = new StringEscaper();
    /**
     * A List<AggregatedMetric> type, in the form Moshi needs to look up an adapter for that
     * generic list, since a plain List.class would lose the element type.
     */
    public static final Util.ParameterizedTypeImpl metricListType = (Util.ParameterizedTypeImpl) Types.newParameterizedType(List.class, new Type[]{AggregatedMetric.class});
    public static final Moshi polymorphicFactory;
    public static final Moshi defaultFactory;
    public static final Moshi reflectiveFactory;

    /**
     * The replacement order matters. Backslashes are doubled first, so the backslash added before
     * each quote is not doubled again. For example, a\"b becomes a\\\"b.
     */
    public static final class StringEscaper {
        // Escapes backslashes and quotes and turns line breaks into spaces
        public final String escape(String s) {
            // "\r\n" is replaced before "\n" so a Windows line break becomes a single space. If
            // the order were reversed, it would become "\r " instead. A lone "\r" is left
            // unchanged.
            return StringsKt.replace(
                    StringsKt.replace(
                            StringsKt.replace(
                                    StringsKt.replace(s ,"\\", "\\\\", false),
                                    "\"",
                                    "\\\"",
                                    false
                            ),
                            "\r\n",
                            " ",
                            false
                    ),
                    "\n",
                    " ",
                    false
            );
        }
    }

    static{
        // This builder collects one polymorphic entry per abstract type. Each subtype's label is
        // the name() of its enum constant, so renaming a constant changes the label that is read
        // and written for that subtype.
        Moshi.Builder builder = new Moshi.Builder();
        // For example, a CubicSampling value is tagged with SamplingType.Cubic.name(), which is
        // "Cubic". On reading, that label selects CubicSampling.
        builder.add(PolymorphicJsonAdapterFactory.b(Sampling.class)
                .withSubtype(CubicSampling.class, SamplingType.Cubic.name())
                .withSubtype(NonCubicSampling.class, SamplingType.NonCubic.name()));
        builder.add(PolymorphicJsonAdapterFactory.b(ColorFilter.class)
                .withSubtype(ModeColorFilter.class, ColorFilterType.ModeColorFilter.name()));
        builder.add(PolymorphicJsonAdapterFactory.b(MaskFilter.class)
                .withSubtype(BlurMaskFilter.class, MaskFilterType.BlurMaskFilter.name()));
        builder.add(PolymorphicJsonAdapterFactory.b(Looper.class)
                .withSubtype(LayerDrawLooper.class, LooperType.LayerDrawLooper.name()));
        builder.add(PolymorphicJsonAdapterFactory.b(PathEffect.class)
                .withSubtype(DashPathEffect.class, PathEffectType.DashPathEffect.name()));
        // Each of the five shader subclasses needs its own withSubtype call. A Shader subclass
        // left out here cannot be written through polymorphicFactory.
        builder.add(PolymorphicJsonAdapterFactory.b(Shader.class)
                .withSubtype(ImageShader.class, ShaderType.ImageShader.name())
                .withSubtype(LinearGradientShader.class, ShaderType.LinearGradientShader.name())
                .withSubtype(RadialGradientShader.class, ShaderType.RadialGradientShader.name())
                .withSubtype(SweepGradientShader.class, ShaderType.SweepGradientShader.name())
                .withSubtype(LocalMatrixShader.class, ShaderType.LocalMatrixShader.name()));
        // Path verbs use the short enum names, such as Move and Line, not the class names, so a
        // verb's label is not the same as its class name.
        builder.add(PolymorphicJsonAdapterFactory.b(PathVerb.class)
                .withSubtype(AddRRectPathVerb.class, PathVerbType.AddRRect.name())
                .withSubtype(ClosePathVerb.class, PathVerbType.Close.name())
                .withSubtype(ConicPathVerb.class, PathVerbType.Conic.name())
                .withSubtype(CubicPathVerb.class, PathVerbType.Cubic.name())
                .withSubtype(DonePathVerb.class, PathVerbType.Done.name())
                .withSubtype(LinePathVerb.class, PathVerbType.Line.name())
                .withSubtype(MovePathVerb.class, PathVerbType.Move.name())
                .withSubtype(QuadPathVerb.class, PathVerbType.Quad.name()));
        // Any new DisplayCommand subclass must be added to this chain with a unique label.
        // Otherwise the polymorphic adapter rejects it when writing, and cannot map its label back
        // when reading.
        builder.add(PolymorphicJsonAdapterFactory.b(DisplayCommand.class)
                .withSubtype(ClipPath.class, DisplayCommandType.ClipPath.name())
                .withSubtype(ClipRect.class, DisplayCommandType.ClipRect.name())
                .withSubtype(ClipRRect.class, DisplayCommandType.ClipRRect.name())
                .withSubtype(Concat.class, DisplayCommandType.Concat.name())
                .withSubtype(Concat44.class, DisplayCommandType.Concat44.name())
                .withSubtype(DrawArc.class, DisplayCommandType.DrawArc.name())
                .withSubtype(DrawBehindPaint.class, DisplayCommandType.DrawBehindPaint.name())
                .withSubtype(DrawDRRect.class, DisplayCommandType.DrawDRRect.name())
                .withSubtype(DrawImage.class, DisplayCommandType.DrawImage.name())
                .withSubtype(DrawImageLattice.class, DisplayCommandType.DrawImageLattice.name())
                .withSubtype(DrawImageNine.class, DisplayCommandType.DrawImageNine.name())
                .withSubtype(DrawImageRect.class, DisplayCommandType.DrawImageRect.name())
                .withSubtype(DrawOval.class, DisplayCommandType.DrawOval.name())
                .withSubtype(DrawPaint.class, DisplayCommandType.DrawPaint.name())
                .withSubtype(DrawPath.class, DisplayCommandType.DrawPath.name())
                .withSubtype(DrawPoints.class, DisplayCommandType.DrawPoints.name())
                .withSubtype(DrawRect.class, DisplayCommandType.DrawRect.name())
                .withSubtype(DrawRRect.class, DisplayCommandType.DrawRRect.name())
                .withSubtype(DrawTextBlob.class, DisplayCommandType.DrawTextBlob.name())
                .withSubtype(DrawVertices.class, DisplayCommandType.DrawVertices.name())
                .withSubtype(DrawViewEndAnnotation.class, DisplayCommandType.DrawViewEndAnnotation.name())
                .withSubtype(DrawViewStartAnnotation.class, DisplayCommandType.DrawViewStartAnnotation.name())
                .withSubtype(Restore.class, DisplayCommandType.Restore.name())
                .withSubtype(Save.class, DisplayCommandType.Save.name())
                .withSubtype(SaveBehind.class, DisplayCommandType.SaveBehind.name())
                .withSubtype(SaveLayer.class, DisplayCommandType.SaveLayer.name())
                .withSubtype(Scale.class, DisplayCommandType.Scale.name())
                .withSubtype(SetMatrix.class, DisplayCommandType.SetMatrix.name())
                .withSubtype(SetMatrix44.class, DisplayCommandType.SetMatrix44.name())
                .withSubtype(Translate.class, DisplayCommandType.Translate.name()));
        // Creating the Moshi instance freezes the builder's adapter list, so every registration
        // must come before this line.
        polymorphicFactory = new Moshi(builder);
        // This instance has only Moshi's built-in adapters and uses no labels for polymorphic
        // types.
        defaultFactory = new Moshi(new Moshi.Builder());
        // A separate builder, so the masking-mode adapter methods do not mix with the polymorphic
        // registrations above.
        Moshi.Builder builder2 = new Moshi.Builder();
        // The single adapter instance that every binding built below invokes its methods on.
        MaskingModeAdapter adapter = new MaskingModeAdapter();
        // linkedList gathers @ToJson bindings and linkedList2 gathers @FromJson bindings. Both end
        // up in one AdapterMethodsFactory.
        ArrayList<AdapterMethodsFactory.AdapterMethod> linkedList = new ArrayList<>();
        ArrayList<AdapterMethodsFactory.AdapterMethod> linkedList2 = new ArrayList<>();
        // Collects the @ToJson and @FromJson methods of the adapter class and its superclasses
        Class<?> reflectiveType = MaskingModeAdapter.class;
        // Walks up the class chain and stops before Object, so Object's own methods are never
        // scanned.
        while (reflectiveType != Object.class) {
            // getDeclaredMethods returns private and protected methods as well, which is why each
            // matched method is made accessible before it is bound.
            Method[] declaredMethods = reflectiveType.getDeclaredMethods();
            int i = 0;
            int j = declaredMethods.length;

            for (; i < j; ++i) {
                Method toJsonType = declaredMethods[i];
                // Two @ToJson shapes are accepted. One is a void method whose first parameter is a
                // JsonWriter, with any further parameters being JsonAdapter delegates. The other
                // is a one-argument method that returns the converted value.
                if (toJsonType.isAnnotationPresent(ToJson.class)){
                    toJsonType.setAccessible(true);
                    Type returnType = toJsonType.getGenericReturnType();
                    Type[] parameterTypes = toJsonType.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = toJsonType.getParameterAnnotations();
                    AdapterMethodsFactory.AdapterMethod binding = null;
                    Set qualifiers;
                    // For the writer shape, parameter 1 is the value type. Its JSON qualifier
                    // annotations join the type in the binding's lookup key.
                    if (parameterTypes.length >= 2 && parameterTypes[0] == JsonWriter.class && toJsonType.getGenericReturnType() == Void.TYPE && AdapterMethodsFactory.parametersAreJsonAdapters(2, parameterTypes)) {
                        qualifiers = Util.jsonAnnotations(parameterAnnotations[1]);
                        binding = new xc.b_2(parameterTypes[1], qualifiers, adapter, toJsonType, parameterTypes.length);
                    } else if (parameterTypes.length == 1 && toJsonType.getGenericReturnType() != Void.TYPE) {
                        // For the value shape, annotations on the method itself qualify the
                        // returned JSON type, and annotations on the single parameter qualify the
                        // input type.
                        Set annotations = Util.jsonAnnotations(toJsonType.getAnnotations());
                        qualifiers = Util.jsonAnnotations(parameterAnnotations[0]);
                        // Records whether the parameter is marked nullable, so the binding knows
                        // whether null values may reach the method.
                        boolean nullable = Util.hasNullable(parameterAnnotations[0]);
                        binding = new xc.c_2(parameterTypes[0], qualifiers, adapter, toJsonType, parameterTypes.length, nullable, parameterTypes, returnType, qualifiers, annotations);
                    } else {
                        // Any other parameter list or return type fails the whole static
                        // initializer, which surfaces as an ExceptionInInitializerError.
                        throw new IllegalArgumentException("Unexpected signature for " + toJsonType + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                    }

                    // Two @ToJson methods with the same type and qualifier set are ambiguous. A
                    // matching method already found in this class or in a subclass scanned earlier
                    // triggers the error.
                    AdapterMethodsFactory.AdapterMethod conflict = AdapterMethodsFactory.get(linkedList, binding.type, binding.annotations);
                    if (conflict != null) {
                        throw new IllegalArgumentException("Conflicting @ToJson methods:\n    " + conflict.method + "\n    " + binding.method );
                    }
                    linkedList.add(binding);
                }
                // This is a separate if rather than else-if, so one method carrying both
                // annotations is bound in both lists.
                if (toJsonType.isAnnotationPresent(FromJson.class)) {
                    toJsonType.setAccessible(true);
                    Type returnType = toJsonType.getGenericReturnType();
                    Set annotations = Util.jsonAnnotations(toJsonType.getAnnotations());
                    Type[] parameterTypes = toJsonType.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = toJsonType.getParameterAnnotations();
                    AdapterMethodsFactory.AdapterMethod binding;
                    // The reader shape needs a JsonReader first and a non-void result. Any
                    // parameters after index 0 must be JsonAdapter delegates.
                    if (parameterTypes.length >= 1 && parameterTypes[0] == JsonReader.class && toJsonType.getGenericReturnType() != Void.TYPE && AdapterMethodsFactory.parametersAreJsonAdapters(1, parameterTypes)) {
                        binding = new xc.d_2(returnType, annotations, adapter, toJsonType, parameterTypes.length);
                    } else if (parameterTypes.length == 1 && toJsonType.getGenericReturnType() != Void.TYPE) {
                        Set qualifiers = Util.jsonAnnotations(parameterAnnotations[0]);
                        boolean nullable = Util.hasNullable(parameterAnnotations[0]);
                        binding = new xc.e_2(returnType, annotations, adapter, toJsonType, parameterTypes.length, nullable, parameterTypes, returnType, qualifiers, annotations);
                    } else {
                        throw new IllegalArgumentException("Unexpected signature for " + toJsonType + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                    }

                    // The same conflict rule as for @ToJson, checked only against earlier
                    // @FromJson bindings.
                    AdapterMethodsFactory.AdapterMethod conflict = AdapterMethodsFactory.get(linkedList2, binding.type, binding.annotations);
                    if (conflict != null) {
                        throw new IllegalArgumentException("Conflicting @FromJson methods:\n    " + conflict.method + "\n    " + binding.method);
                    }

                    linkedList2.add(binding);
                }
            }

            // Moves to the superclass, so annotated methods inherited from a base adapter are
            // bound as well.
            reflectiveType = reflectiveType.getSuperclass();
        }

        // An adapter class with no annotated methods at any level is rejected, since the factory
        // would then have nothing to offer.
        if (linkedList.isEmpty() && linkedList2.isEmpty()) {
            throw new IllegalArgumentException("Expected at least one @ToJson or @FromJson method on " + MaskingModeAdapter.class.getName());
        } else {
            // The factory is registered only after both lists are complete, because Moshi asks it
            // for adapters once the instance below is built.
            builder2.add(new AdapterMethodsFactory(linkedList, linkedList2));
            reflectiveFactory = new Moshi(builder2);
        }
    }
}
