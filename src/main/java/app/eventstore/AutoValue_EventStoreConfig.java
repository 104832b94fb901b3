/*
 * Holds five store settings as an immutable value. The constructor fills public final fields and
 * each accessor returns its field unchanged. equals, hashCode and toString cover the same five
 * values, so two configs with equal settings compare equal and hash alike.
 */
package app.eventstore;

import strings.StringBuilderUtils;

public final class AutoValue_EventStoreConfig extends EventStoreConfig {
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int loadBatchSize;
    public final int maxBlobByteSizePerRow;
    public final long maxStorageSizeInBytes;

    /**
     * Arguments come in a different order from the field declarations. Three are ints and two are
     * longs, so swapping loadBatchSize, criticalSectionEnterTimeoutMs or maxBlobByteSizePerRow
     * with one another still compiles and silently stores the wrong setting.
     */
    public AutoValue_EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        // The check is against the abstract type and reads the other side through its accessors,
        // so any EventStoreConfig implementation holding the same five values counts as equal.
        if (!(obj instanceof EventStoreConfig)) {
            return false;
        }
        EventStoreConfig eventStoreConfig = (EventStoreConfig) obj;
        if (this.maxStorageSizeInBytes != eventStoreConfig.maxStorageSizeInBytes() || this.loadBatchSize != eventStoreConfig.loadBatchSize() || this.criticalSectionEnterTimeoutMs != eventStoreConfig.criticalSectionEnterTimeoutMs() || this.eventCleanUpAge != eventStoreConfig.eventCleanUpAge() || this.maxBlobByteSizePerRow != eventStoreConfig.maxBlobByteSizePerRow()) {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        long storageSize = this.maxStorageSizeInBytes;
        long cleanUpAge = this.eventCleanUpAge;
        // Each long is folded to an int by xoring its high and low halves, then every field is
        // mixed in by xor and multiplication by 1000003. For example, a storage size of 4294967296
        // (2^32) xors with 1 to give 0x1_00000001, which the int cast cuts to 1.
        return ((((((((((int) (storageSize ^ (storageSize >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) (cleanUpAge ^ (cleanUpAge >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public int criticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override
    public long eventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override
    public int loadBatchSize() {
        return this.loadBatchSize;
    }

    @Override
    public int maxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }

    @Override
    public long maxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    @Override
    public String toString() {
        StringBuilder builder = androidx.core.view.accessibility.a_2.d("EventStoreConfig{maxStorageSizeInBytes=");
        builder.append(this.maxStorageSizeInBytes);
        builder.append(", loadBatchSize=");
        builder.append(this.loadBatchSize);
        builder.append(", criticalSectionEnterTimeoutMs=");
        builder.append(this.criticalSectionEnterTimeoutMs);
        builder.append(", eventCleanUpAge=");
        builder.append(this.eventCleanUpAge);
        builder.append(", maxBlobByteSizePerRow=");
        return StringBuilderUtils.appendAndBuild(builder, this.maxBlobByteSizePerRow, "}");
    }
}
