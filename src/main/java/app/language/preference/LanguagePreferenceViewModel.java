/*
 * Runs the language dialog's two network calls and publishes their results as LiveData:
 * languageResult for the list request and updateResult for saving a selection. Each call's
 * Disposable is added to disposables, which LanguagePreferenceDialog disposes in onDestroy.
 */
package app.language.preference;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.codec.ConversationService;
import app.ixvenix.InputCallbackAdapter;
import callback.dispatch.CallbackDispatcher;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class LanguagePreferenceViewModel extends ViewModel {
    public final MutableLiveData<VCProto.UserLanguageResponse> languageResult;
    public final MutableLiveData<Boolean> updateResult;
    public final ArrayList disposables;

    public LanguagePreferenceViewModel() {
        disposables = new ArrayList();
        languageResult = new MutableLiveData<>();
        updateResult = new MutableLiveData<>();
    }

    public final void updateLanguage(VCProto.UserLanguageInfo[] languageInfos) {
        RequestParams params = new RequestParams();
        // The chosen items are sent as an array under the user_language key.
        params.put("user_language", languageInfos);
        Disposable disposable = ConversationService.subscribe(
                ApiProvider.updateLanguage(params),
                (Consumer<VCProto.UpdateUserLanguageResponse>) response -> updateResult.setValue(response != null && response.status == 1),
                (Consumer<Throwable>) error -> updateResult.setValue(false));
        disposables.add(disposable);
    }

    public final void requestLanguage() {
        Disposable disposable = ConversationService.subscribe(
                ApiProvider.requestLanguage(), new InputCallbackAdapter(this, 26),
                new CallbackDispatcher(this, 22));
        disposables.add(disposable);
    }
}
