/*
 * Download state snapshots that keep byte counts as longs, with each subclass reporting a fixed
 * status byte: pending 1, connected 2, progress 3, retry 5, error -1, paused -2, completed -3,
 * warn -4. The int getters derive from the long ones by clamping, so counts above the int range
 * never wrap. Parceling chains upward: every writeToParcel calls super before appending its own
 * fields, and each Parcel constructor calls super(in) before reading them back in the same order.
 * A subclass that adds fields must extend both sides identically.
 */
package com.lorvavan.chat.module.download.message;

import flow.DirectFlow;

import android.os.Parcel;

public abstract class LargeMessageSnapshot extends MessageSnapshot {

    public LargeMessageSnapshot(int id) {
        super(id);
        //large message, just for tag
        largeFile = true;
    }

    // byte counts beyond the int range are clamped to Integer.MAX_VALUE
    @Override
    public final int getSmallSoFarBytes() {
        // For example, 3,000,000,000 bytes so far exceeds 2,147,483,647 and yields
        // Integer.MAX_VALUE, while 1,000 bytes casts to 1000 unchanged.
        if (getLargeSoFarBytes() > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) getLargeSoFarBytes();
    }

    @Override
    public final int getSmallTotalBytes() {
        // Same clamp for the total. For subclasses that don't override getLargeTotalBytes, the
        // value comes from the inherited method.
        if (getLargeTotalBytes() > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) getLargeTotalBytes();
    }

    /**
     * Holds both counts. Warn and Paused reuse these fields and the constructor and override only
     * the status.
     */
    public static class PendingMessageSnapshot extends LargeMessageSnapshot {
        public final long soFarBytes;
        public final long totalBytes;

        public PendingMessageSnapshot(final int id, final long soFarBytes, final long totalBytes) {
            super(id);
            this.soFarBytes = soFarBytes;
            this.totalBytes = totalBytes;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final long getLargeSoFarBytes() {
            return soFarBytes;
        }

        @Override
        public final long getLargeTotalBytes() {
            return totalBytes;
        }


        /**
         * Left non-final so subclasses can report their own status.
         */
        @Override
        public byte getStatus() {
            return 1;
        }

        // parcelable

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            // Two longs are appended after the base fields. The Parcel constructor below reads
            // them in the same order, so reordering either side makes the other misread.
            super.writeToParcel(dest, flags);
            dest.writeLong(soFarBytes);
            dest.writeLong(totalBytes);
        }
        public PendingMessageSnapshot(final Parcel in) {
            super(in);
            this.soFarBytes = in.readLong();
            this.totalBytes = in.readLong();
        }
    }

    /**
     * Reports -4 and can convert back to a pending snapshot. writeToParcel is final in the parent,
     * so this type cannot add fields, and its Parcel constructor reads only what the parent wrote.
     */
    public static class WarnMessageSnapshot extends PendingMessageSnapshot implements MessageSnapshot.WarnSnapshot {

        public WarnMessageSnapshot(int id, long soFarBytes, long totalBytes) {
            super(id, soFarBytes, totalBytes);
        }

        @Override
        public final byte getStatus() {
            return -4;
        }

        @Override
        public final MessageSnapshot toPendingSnapshot() {
            // Builds a new object with status 1 and the same id and counts. This snapshot itself
            // is not changed.
            return new PendingMessageSnapshot(id, soFarBytes, totalBytes);
        }

        // parcelable
        public WarnMessageSnapshot(final Parcel in) {
            super(in);
        }
    }


    /**
     * Same data as a pending snapshot, reported with status -2.
     */
    public static class PausedSnapshot extends PendingMessageSnapshot {
        public PausedSnapshot(int id, long soFarBytes, long totalBytes) {
            super(id, soFarBytes, totalBytes);
        }

        @Override
        public final byte getStatus() {
            return -2;
        }
    }

    /**
     * Result of connecting: whether resuming is possible, total size, etag and file name. It holds
     * no so-far count of its own.
     */
    public static class ConnectedMessageSnapshot extends LargeMessageSnapshot {

        public final boolean resumable;
        public final long totalBytes;
        public final String etag;
        public final String fileName;

        public ConnectedMessageSnapshot(int id, final boolean resumable, final long totalBytes, final String etag, final String fileName) {
            super(id);
            this.resumable = resumable;
            this.totalBytes = totalBytes;
            this.etag = etag;
            this.fileName = fileName;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final long getLargeTotalBytes() {
            return totalBytes;
        }

        @Override
        public final boolean isResumable() {
            return resumable;
        }

        @Override
        public final String getEtag() {
            return etag;
        }

        @Override
        public final String getFileName() {
            return fileName;
        }

        @Override
        public final byte getStatus() {
            return 2;
        }

        // parcelable
        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            // The boolean goes out as one byte, 1 or 0, and reads back as true for any nonzero
            // byte. The strings follow the total and may be null.
            dest.writeByte(this.resumable ? (byte) 1 : (byte) 0);
            dest.writeLong(this.totalBytes);
            dest.writeString(this.etag);
            dest.writeString(this.fileName);
        }
        public ConnectedMessageSnapshot(final Parcel in) {
            super(in);
            this.resumable = in.readByte() != 0;
            this.totalBytes = in.readLong();
            this.etag = in.readString();
            this.fileName = in.readString();
        }
    }

    /**
     * Holds only the so-far count. The total comes from the inherited getLargeTotalBytes.
     */
    public static class ProgressMessageSnapshot extends LargeMessageSnapshot {
        public final long soFarBytes;

        public ProgressMessageSnapshot(int id, long soFarBytes) {
            super(id);
            this.soFarBytes = soFarBytes;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final long getLargeSoFarBytes() {
            return soFarBytes;
        }

        @Override
        public final byte getStatus() {
            return 3;
        }

        // parcelable
        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(this.soFarBytes);
        }
        public ProgressMessageSnapshot(final Parcel in) {
            super(in);
            this.soFarBytes = in.readLong();
        }
    }

    /**
     * Status -3 is the value BlockCompleteMessageImpl requires of the snapshot it wraps. In the
     * parcel, the reused flag goes before the total.
     */
    public static class CompletedSnapshot extends LargeMessageSnapshot {
        public final boolean reused;
        public final long totalBytes;

        public CompletedSnapshot(int id, long totalBytes, boolean reused) {
            super(id);
            this.reused = reused;
            this.totalBytes = totalBytes;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Overridden with an empty body, so calling it on a completed snapshot does nothing.
         */
        @Override
        public final void checkReusedFile() {}

        @Override
        public final long getLargeTotalBytes() {
            return totalBytes;
        }

        @Override
        public final byte getStatus() {
            return -3;
        }

        // parcelable

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(this.reused ? (byte) 1 : (byte) 0);
            dest.writeLong(this.totalBytes);
        }
        public CompletedSnapshot(Parcel in) {
            super(in);
            this.reused = in.readByte() != 0;
            this.totalBytes = in.readLong();
        }
    }

    /**
     * getStatus and writeToParcel stay non-final so RetryMessageSnapshot can override them.
     */
    public static class ErrorMessageSnapshot extends LargeMessageSnapshot {
        public final long soFarBytes;
        public final Throwable error;

        public ErrorMessageSnapshot(int id, long soFarBytes, Throwable error) {
            super(id);
            this.soFarBytes = soFarBytes;
            this.error = error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public final long getLargeSoFarBytes() {
            return soFarBytes;
        }

        @Override
        public final Throwable getError() {
            return error;
        }

        @Override
        public byte getStatus() {
            return -1;
        }

        // parcelable
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(this.soFarBytes);
            // The Throwable goes through Java serialization, so everything it references must be
            // serializable for writing and reading to succeed. The constructor casts the result
            // back.
            dest.writeSerializable(this.error);
        }

        public ErrorMessageSnapshot(Parcel in) {
            super(in);
            this.soFarBytes = in.readLong();
            this.error = (Throwable) in.readSerializable();
        }
    }

    /**
     * An error snapshot that also counts retries, with status 5. The count is appended after the
     * parent's fields in the parcel.
     */
    public static class RetryMessageSnapshot extends LargeMessageSnapshot.ErrorMessageSnapshot {
        public final int retryTimes;

        public RetryMessageSnapshot(int id, long soFarBytes, Exception error, int retryingTimes) {
            super(id, soFarBytes, error);
            this.retryTimes = retryingTimes;
        }

        @Override
        public final int getRetryTimes() {
            return retryTimes;
        }

        @Override
        public final byte getStatus() {
            return 5;
        }

        // parcelable

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.retryTimes);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public RetryMessageSnapshot(Parcel in) {
            super(in);
            this.retryTimes = in.readInt();
        }
    }

    /**
     * A warn snapshot marked with DirectFlow. Its status and data come from WarnMessageSnapshot.
     */
    public static class WarnFlowDirectlySnapshot extends WarnMessageSnapshot implements DirectFlow {

        public WarnFlowDirectlySnapshot(int id, long soFarBytes, long totalBytes) {
            super(id, soFarBytes, totalBytes);
        }
    }

    public static class CompletedFlowDirectlySnapshot extends CompletedSnapshot implements DirectFlow {

        public CompletedFlowDirectlySnapshot(int id, long totalBytes) {
            // reused is always true for this type, and its status stays -3.
            super(id, totalBytes, true);
        }
    }

    // parcelable

    public LargeMessageSnapshot(final Parcel in) {
        // Subclass Parcel constructors chain here first, so base fields are read before any
        // subclass field, matching the write order.
        super(in);
    }
}
