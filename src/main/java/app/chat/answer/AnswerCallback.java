/*
 * Contract letting a chat page gate and receive a chosen answer.
 */
package app.chat.answer;

public interface AnswerCallback {

    boolean canAnswer();

    void onAnswerSelected(String answer, String identifyName, AnswerSender answerSender);
}
