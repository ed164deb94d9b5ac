/*
 * Loads a locally stored operate FAQ by id and passes it to the fragment view. It also logs the
 * page view to the server. When no stored entry exists, the view shows its empty state and no log
 * is sent.
 */
package net.garrimex.data.logic;

import android.content.Context;

import net.garrimex.common.API;
import net.garrimex.common.UserProfile;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.util.concurrent.ApiExecutor;
import net.garrimex.core.util.concurrent.ApiExecutorFactory;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.db.op.pojo.OperateFaq;
import net.garrimex.ui.op.OperateContentFragment;
import net.garrimex.utils.DeviceUuidFactory;

import com.alibaba.fastjson.JSONObject;

public class OperatePresenter extends AbsPresenter<OperateContentFragment, IRepository> {

    /**
     * The executor is static, so every OperatePresenter instance shares it.
     */
    private static final ApiExecutor sApiExecutor = ApiExecutorFactory.getHandlerExecutor();

    /**
     * Builds the view-log form with type "1", the device id, the current player id and the given
     * id, then posts it with null as the third argument.
     */
    private void markFAQPageViewed(String publishId) {
        JSONObject paramMap = new JSONObject();
        // type=?&deviceId=?&playerId=?&Id=?
        paramMap.put("type", "1");
        paramMap.put("deviceId", DeviceUuidFactory.id(mContext));
        paramMap.put("playerId", UserProfile.USER_ID);
        paramMap.put("Id", publishId);
        post(API.LOG_DETAIL_URL, paramMap, null);
    }

    public OperatePresenter(Context context) {
        super(context);
    }

    public void goFetchOperateContent(String operateId) {
        OperateFaq faq = GarriMexDBHelper.getInstance().getOperateFaq(operateId);
        if (faq != null) {
            // The refresh first goes through the background executor and then back to the UI
            // thread, so mView is updated on the UI thread.
            sApiExecutor.runAsync(new Runnable() {
                @Override
                public void run() {
                    sApiExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.refreshOperateContent(faq);
                        }
                    });
                }
            });
            // This call does not wait for the queued refresh and runs only when a stored FAQ was
            // found.
            markFAQPageViewed(operateId);
        } else {
            // A missing entry leads only to the empty view.
            mView.showEmpty();
        }
    }
}
