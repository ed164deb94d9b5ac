package app.chat.answer;

import co.weldania.core.dao.Message;

import java.util.List;

/**
 * Extra data a stored message carries by category, read from its key/values.
 */
public interface ChoiceData {
    int getStep();

    List<String> getAnswers();

    String getIdentifyName();

    void load(Message message);
}
