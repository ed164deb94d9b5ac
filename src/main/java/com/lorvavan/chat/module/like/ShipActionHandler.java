/*
 * One handler shared by several RxJava steps and a snapshot callback; actionType picks the branch
 * and decides what types target and the incoming value must have. accept handles the
 * delete-account response, attribution recording and the free-user info response; apply handles an
 * anchor relationship request, a greet list fetch, online status loading, a sensitive word check
 * and a word filter update. subscribe rotates and crops a profile photo. A target or value of the
 * wrong type for the chosen branch fails with a ClassCastException.
 */
package com.lorvavan.chat.module.like;

import app.account.DeleteAccountCallback2;
import app.account.DeleteAccountFragment2;
import app.analytics.AnalyticsEvents;
import attribution.AttributionStore;
import app.connection.ChatRequestContext;
import app.chat.message.ChatManager;
import app.dialog2.LogoutAfterLoginCallback;
import app.history.VideoHistoryFragment;
import app.prefs.ConfigPreferences;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.session.SessionManager;
import app.show.ShowFragment;
import sensitive.SensitiveInfo;
import app.textfilter.SensitiveWordChecker;
import digest.FileHasher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.match.AutoGreetManager;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.lorvavan.chat.module.show.view.WindowsView;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.WordFilterLoader;
import com.parau.pro.videochat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;


import presence.UserListObservables;

import ui.base.BaseBindingFragment;

public final class ShipActionHandler implements Function, ObservableOnSubscribe, Consumer, WindowsView.SnapshotCallback {

    public final Object target;
    public final int actionType;

    public ShipActionHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Target must be a ShowFragment and keywords must not be null. The icon is re-enabled before
     * either path, so it is usable again whether the dialog or the empty-list toast follows.
     */
    public void showReportDialog(ArrayList keywords, ArrayList showEvent) {

        ShowFragment showFragment = (ShowFragment) target;

        showFragment.binding.iconView.setEnabled(true);

        if (!keywords.isEmpty()) {
            ReportDialog dialog = ReportDialog.newInstance("", "show_vip_dialog");
            dialog.setSelectedTargets(keywords, showEvent);
            dialog.show(showFragment.getFragmentManager(), "ReportFragment");
        } else {
            Context context = App.instance;
            Toast.makeText(context, context.getString(R.string.show_report_nobody), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void accept(Object o) {
        switch (actionType) {
            case 1: {
                DeleteAccountFragment2 fragment = (DeleteAccountFragment2) target;
                VCProto.ApplyDeleteAccountResponse result = (VCProto.ApplyDeleteAccountResponse) o;
                int user_requests_delete_account = DeleteAccountFragment2.REQUEST_FLAG;
                // A null response counts as failure, the same as any status other than 1.
                if (result != null && result.status == 1) {
                    // The callback is installed on the fragment before disablePush runs, and the
                    // same callback is passed to disablePush wrapped in LogoutAfterLoginCallback.
                    LifecycleTransformer pushTarget = fragment.getPushTarget();
                    DeleteAccountCallback2 cb = new DeleteAccountCallback2(fragment);
                    fragment.setCallback(cb);
                    ApiHelper.disablePush(pushTarget, new LogoutAfterLoginCallback(pushTarget, cb));
                } else {
                    fragment.dismissLoading();
                    AnalyticsEvents.logAccountDeletionReportResult("fail");
                    Context context = App.instance;
                    Toast.makeText(context, context.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 3:
                // The incoming value must be a ChatRequestContext for the cast to pass; only the
                // fixed label "message" is recorded.
                AttributionStore store = (AttributionStore) target;
                ChatRequestContext context = (ChatRequestContext) o;
                store.record("message");
                break;
            default:
                // Every actionType other than 1 and 3 lands here, so target must be a
                // SessionManager.
                final SessionManager sessionManager = (SessionManager) target;
                VCProto.FreeUserInfoV2Response result = (VCProto.FreeUserInfoV2Response) o;
                Objects.toString(result);
                if (result != null && result.status == 1) {
                    // isTranslateEnabled is read before and after the field is assigned, and only
                    // a change sends both local broadcasts. Example: false before and true in the
                    // response broadcasts twice; true and true sends nothing.
                    boolean translateEnabled = sessionManager.isTranslateEnabled();
                    sessionManager.translateEnabled = result.isFreeNonMatchCall;
                    if (translateEnabled != sessionManager.isTranslateEnabled()) {
                        LocalBroadcastManager.getInstance(App.instance)
                                .sendBroadcast(new Intent("ACTION_FREE_CALL_CHANGED"));
                        LocalBroadcastManager.getInstance(App.instance)
                                .sendBroadcast(new Intent("com.parau.pro.videochat.ACTION_REFRESH_DISCOVERY"));
                    }
                }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (actionType) {
            case 0:
                // The anchor's jid is stored in the shared reference before the request is built,
                // so code holding the same reference can read it after this step.
                AtomicReference<String> reference = (AtomicReference<String>) target;
                VCProto.AnchorInfo data = (VCProto.AnchorInfo) o;
                reference.set(data.jid);
                RequestParams params = new RequestParams();
                params.put("scene", 3);
                params.put("anchorJid", data.jid);
                params.put("action", 1);
                return ApiProvider.requestChangeAnchorRelationShip(params);
            // fetchGreetList runs as a side effect, and the value passes through unchanged.
            case 1: {
                ((AutoGreetManager) target).fetchGreetList(null);
            }
            return o;
            case 2: {
                // Online status loading is tied to the fragment's destroy observable; o must be a
                // List.
                BaseBindingFragment fragment = (VideoHistoryFragment) target;
                return UserListObservables.loadOnlineStatuses((List) o, fragment.destroyObservable());
            }
            case 3: {
                // The target string is checked; the result is false when flag 2 or 3 is set and
                // true otherwise.
                final String str = (String) target;
                final String newData = (String) o;
                SensitiveInfo checkResult = SensitiveWordChecker.check(str, null);
                if (checkResult.hasFlag(2)
                        || checkResult.hasFlag(3)) {
                    return false;
                } else {
                    return true;
                }
            }
            default:
                final VCProto.SensitiveInfo wordFilter = (VCProto.SensitiveInfo) target;
                final String oldData = (String) o;
                // compareAndSet lets only one update run at a time, and a concurrent call skips
                // all work. The flag is reset after the try, so a caught failure still releases
                // it.
                if (WordFilterLoader.updating.compareAndSet(false, true)) {
                    if (wordFilter != null) {
                        int version = ConfigPreferences.getInstance().getInt("wordfilter_version", 0);
                        // Example: stored version 4 and incoming 5 download into the path for 5; a
                        // stored value of 5 or more skips the download. A missing stored version
                        // reads as 0.
                        if (wordFilter.versionCode > version) {
                            File wordFilterDir = new File(WordFilterLoader.getWordFilterDir());
                            if (!wordFilterDir.exists()) {
                                wordFilterDir.mkdirs();
                            }

                            String path = WordFilterLoader.getWordFilterZipPath(wordFilter.versionCode);
                            // 删除已存在的词库
                            WordFilterLoader.deleteRecursively(new File(path));

                            try {
                                ChatManager.getInstance().getRequestCache().downloadFile(wordFilter.downloadUrl, path);

                                String md5 = FileHasher.md5Of(path);
                                // The comparison ignores letter case. On a mismatch no preference
                                // changes, so the next call with the same version tries again.
                                if (md5 != null && md5.equalsIgnoreCase(wordFilter.checkSum)) {
                                    // The new version, path and checksum are saved before the old
                                    // zip is deleted and the filter is loaded, so the stored state
                                    // points at the new file first.
                                    ConfigPreferences.getInstance().saveInt(wordFilter.versionCode, "wordfilter_version");
                                    ConfigPreferences.getInstance().saveString("wordfilter_path", path);
                                    ConfigPreferences.getInstance().saveString("wordfilter_md5", md5);

                                    // 删除旧版本
                                    WordFilterLoader.deleteRecursively(new File(WordFilterLoader.getWordFilterZipPath(version)));

                                    WordFilterLoader.loadCachedWordFilter(wordFilter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    WordFilterLoader.updating.set(false);
                }
                // The return value is the same in every branch, so the outcome shows only through
                // preferences and the loaded filter.
                return "";
        }
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // Target must be a ProfileFragment with photoFile set. The file is rotated on disk before
        // cropping, so the crop works on the rotated image.
        ProfileFragment profileFragment = (ProfileFragment) target;
        UIHelper.rotateImageFile(profileFragment.photoFile.getAbsolutePath(), profileFragment.orientation);
        Uri photoUri = Uri.fromFile(profileFragment.photoFile);
        // Source and crop URIs are built from the same file, and that file is what gets emitted.
        Uri cropUri = Uri.fromFile(profileFragment.photoFile);
        UIHelper.cropPhoto(photoUri, cropUri, 3, 3, profileFragment.requireActivity());
        observableEmitter.onNext(profileFragment.photoFile);
    }
}
