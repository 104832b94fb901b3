/*
 * Immutable value holder for twelve nullable device and build fields, exposed through getters that
 * override AndroidClientInfoBase. equals compares against any AndroidClientInfoBase through its
 * getters, not only this class. hashCode folds the same twelve fields in the same order with a
 * 1000003 multiplier, so objects that are equal under equals share a hash. toString lists the
 * fields in that order. A new field must be added to all three methods to keep them in step.
 */
package app.logging;

import androidx.annotation.Nullable;

import textutil.FileNameUtils;

/**
 * Equality and hashing depend only on field values, so instances can serve as map keys or set
 * members.
 */
public final class AndroidClientInfo extends AndroidClientInfoBase {
    /**
     * Every field may be null. equals treats null as matching only null, and hashCode gives null a
     * contribution of 0.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Parameters are stored as given, in declaration order, with no checks, so any of them may be
     * null.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * equals reads the other object only through these getters, so any other AndroidClientInfoBase
     * compares equal exactly when its getters return equal values.
     */
    @Override
    @Nullable
    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    @Nullable
    public final String getModel() {
        return this.model;
    }

    @Override
    @Nullable
    public final String getHardware() {
        return this.hardware;
    }

    @Override
    @Nullable
    public final String getDevice() {
        return this.device;
    }

    @Override
    @Nullable
    public final String getProduct() {
        return this.product;
    }

    @Override
    @Nullable
    public final String getOsBuild() {
        return this.osBuild;
    }

    @Override
    @Nullable
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    @Nullable
    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    @Nullable
    public final String getLocale() {
        return this.locale;
    }

    @Override
    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Override
    @Nullable
    public final String getMccMnc() {
        return this.mccMnc;
    }

    @Override
    @Nullable
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }

    @Override
    public final String toString() {
        // Each field is written as name=value in declaration order. A null field is written as
        // "null", because StringBuilder.append does that for a null object.
        final StringBuilder builder = androidx.core.view.accessibility.a_2.d("AndroidClientInfo{sdkVersion=");
        builder.append(this.sdkVersion);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", hardware=");
        builder.append(this.hardware);
        builder.append(", device=");
        builder.append(this.device);
        builder.append(", product=");
        builder.append(this.product);
        builder.append(", osBuild=");
        builder.append(this.osBuild);
        builder.append(", manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", fingerprint=");
        builder.append(this.fingerprint);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", mccMnc=");
        builder.append(this.mccMnc);
        builder.append(", applicationBuild=");
        // The last field and the closing brace are added here, and this call returns the finished
        // string.
        return FileNameUtils.concat(builder, this.applicationBuild, "}");
    }

    @Override
    public final boolean equals(Object o) {
        // An object compared with itself is equal without reading any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null and for any non-base type, and both cases go straight to
        // the final return false.
        if (o instanceof AndroidClientInfoBase) {
            final AndroidClientInfoBase androidClientInfoBase = (AndroidClientInfoBase)o;
            final Integer sdkVersion = this.sdkVersion;
            // Each field is compared null-safely in declaration order. The first mismatch skips
            // every later check and falls through to return false.
            if ((sdkVersion == null) ? (androidClientInfoBase.getSdkVersion() == null) : sdkVersion.equals(androidClientInfoBase.getSdkVersion())) {
                final String model = this.model;
                if ((model == null) ? (androidClientInfoBase.getModel() == null) : model.equals(androidClientInfoBase.getModel())) {
                    final String hardware = this.hardware;
                    if ((hardware == null) ? (androidClientInfoBase.getHardware() == null) : hardware.equals(androidClientInfoBase.getHardware())) {
                        final String device = this.device;
                        if ((device == null) ? (androidClientInfoBase.getDevice() == null) : device.equals(androidClientInfoBase.getDevice())) {
                            final String product = this.product;
                            if ((product == null) ? (androidClientInfoBase.getProduct() == null) : product.equals(androidClientInfoBase.getProduct())) {
                                final String osBuild = this.osBuild;
                                if ((osBuild == null) ? (androidClientInfoBase.getOsBuild() == null) : osBuild.equals(androidClientInfoBase.getOsBuild())) {
                                    final String manufacturer = this.manufacturer;
                                    if ((manufacturer == null) ? (androidClientInfoBase.getManufacturer() == null) : manufacturer.equals(androidClientInfoBase.getManufacturer())) {
                                        final String fingerprint = this.fingerprint;
                                        if ((fingerprint == null) ? (androidClientInfoBase.getFingerprint() == null) : fingerprint.equals(androidClientInfoBase.getFingerprint())) {
                                            final String locale = this.locale;
                                            if ((locale == null) ? (androidClientInfoBase.getLocale() == null) : locale.equals(androidClientInfoBase.getLocale())) {
                                                final String country = this.country;
                                                if ((country == null) ? (androidClientInfoBase.getCountry() == null) : country.equals(androidClientInfoBase.getCountry())) {
                                                    final String mccMnc = this.mccMnc;
                                                    if ((mccMnc == null) ? (androidClientInfoBase.getMccMnc() == null) : mccMnc.equals(androidClientInfoBase.getMccMnc())) {
                                                        final String applicationBuild = this.applicationBuild;
                                                        // The last field is checked apart from the rest.
                                                        // Both null, or both equal, is the only way to
                                                        // return true.
                                                        if (applicationBuild == null) {
                                                            if (androidClientInfoBase.getApplicationBuild() == null) {
                                                                return true;
                                                            }
                                                        }
                                                        else if (applicationBuild.equals(androidClientInfoBase.getApplicationBuild())) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for null, for a non-base type, or for any field that differs.
        return false;
    }

    @Override
    public final int hashCode() {
        final Integer sdkVersion = this.sdkVersion;
        // This stays 0 when applicationBuild is null, so that field adds nothing to the last XOR.
        int hashCode = 0;
        int hashCode2;
        // Each null field contributes 0, in the same way as the checks that follow.
        if (sdkVersion == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = sdkVersion.hashCode();
        }
        final String model = this.model;
        int hashCode3;
        if (model == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = model.hashCode();
        }
        final String hardware = this.hardware;
        int hashCode4;
        if (hardware == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = hardware.hashCode();
        }
        final String device = this.device;
        int hashCode5;
        if (device == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = device.hashCode();
        }
        final String product = this.product;
        int hashCode6;
        if (product == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = product.hashCode();
        }
        final String osBuild = this.osBuild;
        int hashCode7;
        if (osBuild == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = osBuild.hashCode();
        }
        final String manufacturer = this.manufacturer;
        int hashCode8;
        if (manufacturer == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = manufacturer.hashCode();
        }
        final String fingerprint = this.fingerprint;
        int hashCode9;
        if (fingerprint == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = fingerprint.hashCode();
        }
        final String locale = this.locale;
        int hashCode10;
        if (locale == null) {
            hashCode10 = 0;
        }
        else {
            hashCode10 = locale.hashCode();
        }
        final String country = this.country;
        int hashCode11;
        if (country == null) {
            hashCode11 = 0;
        }
        else {
            hashCode11 = country.hashCode();
        }
        final String mccMnc = this.mccMnc;
        int hashCode12;
        if (mccMnc == null) {
            hashCode12 = 0;
        }
        else {
            hashCode12 = mccMnc.hashCode();
        }
        final String applicationBuild = this.applicationBuild;
        if (applicationBuild != null) {
            hashCode = applicationBuild.hashCode();
        }
        // The first field is XORed with 1000003 (0xF4243). Then, for each further field, the
        // running value is multiplied by 1000003 and XORed with that field's hash, with int
        // overflow wrapping silently. For example, sdkVersion 30 gives 30 ^ 1000003 = 1000029
        // before the first multiply. Because each step multiplies, field order matters: swapping
        // two fields' values changes the result.
        return (((((((((((hashCode2 ^ 0xF4243) * 1000003 ^ hashCode3) * 1000003 ^ hashCode4) * 1000003 ^ hashCode5) * 1000003 ^ hashCode6) * 1000003 ^ hashCode7) * 1000003 ^ hashCode8) * 1000003 ^ hashCode9) * 1000003 ^ hashCode10) * 1000003 ^ hashCode11) * 1000003 ^ hashCode12) * 1000003 ^ hashCode;
    }
}
