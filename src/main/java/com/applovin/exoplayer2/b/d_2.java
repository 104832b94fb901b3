/*
 * Immutable audio-attribute value of four ints (content type jE, flags jF, usage jG, capture
 * policy jH), built through the nested builder a_2, restorable from a Bundle keyed by base-36
 * field indices, and turned lazily into a platform AudioAttributes by dA. Equality and hashing use
 * only the four ints, never the cached conversion.
 */
package com.applovin.exoplayer2.b;

import android.media.AudioAttributes;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.applovin.exoplayer2.l.ai_2;

public final class d_2 implements com.applovin.exoplayer2.g_2 {
    /**
     * Default instance with content type 0, flags 0, usage 1 and capture policy 1, the builder's
     * starting values.
     */
    public static final d_2 jD = new a_2().dB();
    public static final com.applovin.exoplayer2.g_2.a_2<d_2> br = androidx.constraintlayout.core.state.f_2.c;
    public final int jH;
    @Nullable
    private AudioAttributes jI;
    public final int jE;
    public final int jF;
    public final int jG;

    private d_2(int contentType, int flags, int usage, int allowedCapturePolicy) {
        this.jE = contentType;
        this.jF = flags;
        this.jG = usage;
        this.jH = allowedCapturePolicy;
    }

    // Bundle keys are the field indices written in base 36.
    private static String t(int field) {
        // For the indices 0 to 3 used here the keys are just "0" to "3".
        return Integer.toString(field, 36);
    }

    public static d_2 a(Bundle bundle) {
        return t(bundle);
    }

    public static final class a_2 {
        private int jE = 0;
        private int jF = 0;
        private int jG = 1;
        private int jH = 1;

        public a_2 ar(int contentType) {
            this.jE = contentType;
            return this;
        }

        public a_2 as(int flags) {
            this.jF = flags;
            return this;
        }

        public a_2 at(int usage) {
            this.jG = usage;
            return this;
        }

        public a_2 au(int allowedCapturePolicy) {
            this.jH = allowedCapturePolicy;
            return this;
        }

        public d_2 dB() {
            return new d_2(this.jE, this.jF, this.jG, this.jH);
        }
    }

    @RequiresApi(21)
    public AudioAttributes dA() {
        if (this.jI == null) {
            AudioAttributes.Builder flags = new AudioAttributes.Builder().setContentType(this.jE).setFlags(this.jF);
            int usageValue = this.jG;
            AudioAttributes.Builder usage = flags.setUsage(usageValue);
            // The capture policy is set only when ai_2.acV is at least 29; otherwise jH has no
            // effect on the built attributes.
            if (ai_2.acV >= 29) {
                int capturePolicy = this.jH;
                usage.setAllowedCapturePolicy(capturePolicy);
            }
            this.jI = usage.build();
        }
        return this.jI;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        d_2 other = (d_2) obj;
        return this.jE == other.jE && this.jF == other.jF && this.jG == other.jG && this.jH == other.jH;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example with the defaults (0, 0, 1, 1): 527 times 31 is 16337, times 31 is 506447, plus
        // 1 is 506448, times 31 is 15699888, plus 1 gives 15699889.
        return (31 * ((((((this.jE + 527) * 31) + this.jF) * 31) + this.jG))) + this.jH;
    }

    private static d_2 t(Bundle bundle) {
        a_2 merchantTransactionBuilder = new a_2();
        // Each absent key keeps the builder default, so an empty bundle yields a value equal to
        // jD.
        if (bundle.containsKey(t(0))) {
            merchantTransactionBuilder.ar(bundle.getInt(t(0)));
        }
        if (bundle.containsKey(t(1))) {
            merchantTransactionBuilder.as(bundle.getInt(t(1)));
        }
        if (bundle.containsKey(t(2))) {
            merchantTransactionBuilder.at(bundle.getInt(t(2)));
        }
        if (bundle.containsKey(t(3))) {
            merchantTransactionBuilder.au(bundle.getInt(t(3)));
        }
        return merchantTransactionBuilder.dB();
    }
}
