/*
 * Handles taps on the two answer buttons of a choice card. It maps the tapped view id to one of
 * two answer strings and always hides the card. For a non-empty answer it builds an AnswerSender
 * and hands it to the callback, which decides whether to send.
 */
package app.chat.answer;

import android.text.TextUtils;
import android.view.View;

import com.lorvavan.chat.module.chat.content.user.ListPaddingUpdater;
import com.parau.pro.videochat.R;


public final class AnswerClickListener implements View.OnClickListener {

    public final AnswerCallback callback;

    public final AnswerPanelHider dismisser;

    public final String answer1;
    public final String answer2;

    public final String identifyName;
    public final ChoiceData messageData;
    public final ListPaddingUpdater fragmentListener;

    public AnswerClickListener(String answer1, String answer2, AnswerPanelHider dismisser,
                               AnswerCallback callback, String identifyName, ChoiceData messageData,
                               ListPaddingUpdater fragmentListener) {
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.dismisser = dismisser;
        this.callback = callback;
        this.identifyName = identifyName;
        this.messageData = messageData;
        this.fragmentListener = fragmentListener;
    }

    @Override
    public final void onClick(View view) {
        String answer = null;
        // Any view id other than the two answer buttons leaves answer null, so the card is
        // dismissed but nothing is sent.
        switch (view.getId()) {
            case R.id.answer_1:
                answer = answer1;
                break;

            case R.id.answer_2:
                answer = answer2;
                break;
        }
        // Dismissal runs before the empty check, so an empty answer text still hides the panel.
        dismisser.dismissAnimated();
        if (!TextUtils.isEmpty(answer)) {
            AnswerSender sender = new AnswerSender(identifyName, answer, messageData, fragmentListener);
            callback.onAnswerSelected(answer, identifyName, sender);
        }
    }
}
