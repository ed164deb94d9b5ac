/*
 * Shows a titled horizontal list of gifts and hides itself when given none. Either setGifts
 * overload turns protocol gift records into GiftItem objects. handleObservable then fills each
 * item's icon URL from the full prop list off the main thread and swaps the result into the
 * adapter on the main thread. The host context must be a VideoChatActivity, because the stream is
 * tied to that activity's destroy event.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.RecyclerTitleBinding;
import com.lorvavan.chat.model.GiftItem;
import prop.PropUtils;
import ui.recycler.MultiTypeAdapter;
import ui.recycler.ViewTypeBinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class DetailGiftsView extends FrameLayout {

    private RecyclerTitleBinding mBinding;
    private MultiTypeAdapter adapter;

    public DetailGiftsView(Context context) {
        this(context, null);
    }

    public DetailGiftsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailGiftsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_received_gifts,
                this, true);

        ArrayList<ViewTypeBinder> items = new ArrayList<>();
        items.add(new GiftItemFactory());
        // GiftItemFactory matches every item, so it is the only view type. The null list stands
        // until the first successful load assigns one.
        adapter = new MultiTypeAdapter(null, items);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void setTitleRes(int titleRes) {
        mBinding.titleView.setText(titleRes);
    }

    /**
     * Returns false and hides the view for null or empty input. Otherwise it shows the view at
     * once, before the icons load, and returns true.
     */
    public boolean setGifts(VCProto.ReceivedGift[] receivedGifts) {

        if (receivedGifts == null || receivedGifts.length == 0) {
            setVisibility(GONE);
            return false;
        }

        setVisibility(VISIBLE);

        // This map also runs on the io scheduler, since subscribeOn in handleObservable applies to
        // the whole chain from just() onward.
        handleObservable(Observable.just(receivedGifts)
                .map((VCProto.ReceivedGift[] gifts) -> convert(gifts)));
        return true;
    }

    private void handleObservable(Observable<List<GiftItem>> observable) {
        // The stream is subscribed on Schedulers.io() and delivered on the main thread. Errors are
        // swallowed, so the list keeps its previous content.
        observable.map(DetailGiftsView::fillGiftProps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((VideoChatActivity) getContext())
                        .<List<GiftItem>>bindUntilDestroy())
                .subscribe(
                        new Consumer<List<GiftItem>>() {
                            @Override
                            public void accept(List<GiftItem> itemList) throws Exception {
                                // The list is replaced and fully rebound, so a later call
                                // overwrites an earlier result rather than appending to it.
                                adapter.items = itemList;
                                adapter.notifyDataSetChanged();
                            }
                        },
                        // errors are ignored
                        throwable -> {
                        });
    }

    public boolean setGifts(VCProto.SentGift[] sentGifts) {

        if (sentGifts == null || sentGifts.length == 0) {
            setVisibility(GONE);
            return false;
        }

        setVisibility(VISIBLE);

        handleObservable(Observable.just(sentGifts)
                .map((VCProto.SentGift[] gifts) -> convert(gifts)));
        return true;
    }

    /**
     * Keeps input order and copies only count and id. A null array would throw, which setGifts
     * rules out before calling.
     */
    public List<GiftItem> convert(VCProto.ReceivedGift[] receivedGifts) {
        List<GiftItem> giftDatas = new ArrayList<>();

        for (int i = 0; i < receivedGifts.length; i++) {
            VCProto.ReceivedGift gift = receivedGifts[i];
            giftDatas.add(new GiftItem(gift.count, gift.id));
        }

        return giftDatas;
    }

    public List<GiftItem> convert(VCProto.SentGift[] sentGifts) {
        List<GiftItem> giftDatas = new ArrayList<>();

        for (int i = 0; i < sentGifts.length; i++) {
            VCProto.SentGift gift = sentGifts[i];
            giftDatas.add(new GiftItem(gift.count, gift.id));
        }

        return giftDatas;
    }


    /**
     * Mutates the given items in place and returns the same list. For each item it scans the props
     * in order and takes the icon of the first prop with an equal id. Items with no match keep
     * whatever imageUrl they already had. Example: items with ids a and b checked against props b
     * and c get a URL only for b.
     */
    public static List<GiftItem> fillGiftProps(List<GiftItem> giftItems) throws Exception {
        ArrayList<VCProto.VPBProp> propArrayList = LiveHelper.getAllProps();

        for (GiftItem giftItem : giftItems) {
            for (int i = 0; i < propArrayList.size(); i++) {
                if (TextUtils.equals(giftItem.id, propArrayList.get(i).id)) {
                    giftItem.imageUrl = PropUtils.getIconUrl(propArrayList.get(i));
                    break;
                }
            }
        }

        return giftItems;
    }

}
