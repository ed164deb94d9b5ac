/*
 * Chooses the row layout for CallMessage items: type SentVoice maps to VoiceSendHolder and any
 * other type to VoiceReceiverHolder, the pair ChatMessageAdapter registers.
 */
package chat.message.binder;

import app.chat.model.MessageType;
import app.chat.message2.CallMessage;
import com.drakeet.multitype.JavaClassLinker;
import voice.VoiceReceiverHolder;
import voice.VoiceSendHolder;

public final class VoiceTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return (((CallMessage) message).type == MessageType.SentVoice) ? VoiceSendHolder.class : VoiceReceiverHolder.class;
    }
}
