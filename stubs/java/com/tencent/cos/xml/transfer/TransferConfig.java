// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): from what size uploads go in parts, and the part size.
package com.tencent.cos.xml.transfer;

/**
 * Immutable upload settings made by Builder: multipart threshold (default 2 MiB), part size
 * (default 1 MiB) and a force-simple flag; non-positive sizes are ignored.
 */
public class TransferConfig {
    final long divisionForUpload;
    final long sliceSizeForUpload;
    final boolean forceSimpleUpload;

    private TransferConfig(Builder builder) {
        divisionForUpload = builder.divisionForUpload;
        sliceSizeForUpload = builder.sliceSizeForUpload;
        forceSimpleUpload = builder.forceSimpleUpload;
    }

    public static class Builder {
        private long divisionForUpload = 2 * 1024 * 1024;
        private long sliceSizeForUpload = 1024 * 1024;
        private boolean forceSimpleUpload = false;

        public Builder setDivisionForUpload(long divisionForUpload) {
            if (divisionForUpload > 0) this.divisionForUpload = divisionForUpload;
            return this;
        }

        public Builder setSliceSizeForUpload(long sliceSizeForUpload) {
            if (sliceSizeForUpload > 0) this.sliceSizeForUpload = sliceSizeForUpload;
            return this;
        }

        public Builder setForceSimpleUpload(boolean forceSimpleUpload) {
            this.forceSimpleUpload = forceSimpleUpload;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
