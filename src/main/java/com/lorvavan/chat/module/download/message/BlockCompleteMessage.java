/*
 * Wraps a completed snapshot in its own message with status 4 and the same id, keeping the
 * original reachable through getSnapshot.
 */
package com.lorvavan.chat.module.download.message;

import text.StringFormats;
import verify.Checks;

/**
 * {@link #getSnapshot()} returned snapshot is completed snapshot.
 */
public interface BlockCompleteMessage {

    MessageSnapshot getSnapshot();

    class BlockCompleteMessageImpl extends MessageSnapshot implements BlockCompleteMessage {
        public final MessageSnapshot snapshot;

        public BlockCompleteMessageImpl(MessageSnapshot snapshot) {
            super(snapshot.id);
            // The condition holds only for status -3, the value CompletedSnapshot reports. The
            // message string is formatted before the check, even when the check passes.
            Checks.require(StringFormats.format("can't create the block complete message for id[%d], status[%d]", snapshot.id, snapshot.getStatus())
                    , snapshot.getStatus() == -3);

            this.snapshot = snapshot;
        }

        @Override
        public final MessageSnapshot getSnapshot() {
            return snapshot;
        }

        @Override
        public final byte getStatus() {
            return 4;
        }
    }
}
