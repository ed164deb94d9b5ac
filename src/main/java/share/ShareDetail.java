package share;

import app.chat.answer.ChoiceData;
import co.weldania.core.dao.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra data of a shared message (category 100): the name of what was shared. It has no steps
 * or answers.
 */
public final class ShareDetail implements ChoiceData {
    public String identifyName;

    @Override
    public final int getStep() {
        return 0;
    }

    @Override
    public final List<String> getAnswers() {
        return new ArrayList<>();
    }

    @Override
    public final String getIdentifyName() {
        return identifyName;
    }

    @Override
    public final void load(Message message) {
        try {
            identifyName = (String) message.valueForKey("identify_name");
        } catch (Exception ignored) {
        }
    }
}
