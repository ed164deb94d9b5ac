/*
 * Hosts the support pager: one tab per operate section read from the database, followed by a
 * single chat page that the pager opens on. showChat rebuilds the whole adapter from one shared
 * argument Bundle whenever the chat mode changes. EventBus events are handled on the UI thread;
 * they show or hide the contact button, switch the chat to a person, or open a link. Bus
 * registration and Const.IS_SDK_SHOWING both last from onCreate to onDestroy.
 */
package net.garrimex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.common.ConfigValues;
import net.garrimex.common.Const;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.event.SupportActionEvent;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.db.op.pojo.OperateSection;
import net.garrimex.ui.adapter.OperateViewPagerAdapter;
import net.garrimex.ui.cs.ElvaBotFragment;

/**
 * The support screen GarriMexSupport.show opens: one tab per operate section (its FAQ list) and a
 * last tab with the chat, shown first. The chat is the bot, or with "support_mode" 2 the
 * conversation with a person. The bar's "contact support" (shown when the bot offers it) and the
 * bot's hop to page 1008 switch the chat to a person; page 1009 opens "intent_url".
 */
public class GarriMexActivity extends AppCompatActivity implements EventBus.Subscriber {
    private Bundle bundle;
    private ViewPager2 viewPager;
    private List<OperateSection> sections;
    private View contactButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so GarriMexSupport.isGarriMexShowing reports true while this screen exists.
        Const.IS_SDK_SHOWING = true;
        setContentView(R.layout.garrimex_act_support);
        // Copied, so the later putInt and putBoolean calls do not alter the intent's own extras.
        // With no extras at all, the screen starts in bot mode.
        bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // String.valueOf lets an int or a String extra compare alike. For example, 2 or "2"
        // selects the person; anything else, including a missing extra, selects the bot.
        int mode = "2".equals(String.valueOf(bundle.get("support_mode"))) ? ConfigValues.INTENT_HUMAN_SUPPORT : ConfigValues.INTENT_BOT_SUPPORT;
        bundle.putInt("support_mode", mode);
        findViewById(R.id.garrimex_iv_back).setOnClickListener(v -> onBackPressed());
        contactButton = findViewById(R.id.garrimex_btn_contact);
        contactButton.setOnClickListener(v -> showChat(ConfigValues.INTENT_HUMAN_SUPPORT));
        viewPager = findViewById(R.id.garrimex_view_pager);
        sections = GarriMexDBHelper.getInstance().getOperateSectionList();
        TabLayout tabs = findViewById(R.id.garrimex_tab_layout);
        // With no sections the tab row is hidden and the pager holds only the chat page.
        tabs.setVisibility(sections.isEmpty() ? View.GONE : View.VISIBLE);
        // This must come before the mediator attaches, because TabLayoutMediator requires the
        // pager to already have an adapter.
        showChat(mode);
        // Positions below sections.size() are section titles; the position equal to it is the chat
        // tab.
        new TabLayoutMediator(tabs, viewPager, (tab, position) -> tab.setText(position < sections.size()
                ? sections.get(position).getSecTitle() : getString(R.string.garrimex_chat))).attach();
        EventBus.getDefault().register(this);
    }

    /**
     * Swapping the adapter is how the chat switches between bot and person. The shared bundle
     * carries the new mode, the contact button hides until the bot offers it again, and the pager
     * jumps without animation to index sections.size(). For example, with 3 sections it jumps to
     * page 3.
     */
    private void showChat(int mode) {
        bundle.putInt("support_mode", mode);
        bundle.putBoolean("HUMAN_embedded_in_operation", mode == ConfigValues.INTENT_HUMAN_SUPPORT);
        contactButton.setVisibility(View.GONE);
        viewPager.setAdapter(new OperateViewPagerAdapter(this, bundle, sections));
        viewPager.setCurrentItem(sections.size(), false);
    }

    @Override
    public void onEvent(final Object event) {
        runOnUiThread(() -> {
            if (event instanceof SupportActionEvent) {
                SupportActionEvent action = (SupportActionEvent) event;
                // The button shows only while the bot is the chat and the action is 1001; any
                // other action hides it.
                boolean onBot = !bundle.getBoolean("HUMAN_embedded_in_operation");
                contactButton.setVisibility(onBot && action.action == 1001 ? View.VISIBLE : View.GONE);
            } else if (event instanceof PageHoppingEvent) {
                PageHoppingEvent hop = (PageHoppingEvent) event;
                if (hop.page == 1008) {
                    showChat(ConfigValues.INTENT_HUMAN_SUPPORT);
                } else if (hop.page == 1009 && hop.bundle != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hop.bundle.getString("intent_url"))));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finds the chat page by the tag "f" plus the item id at position sections.size(), the tag
        // form that ViewPager2's FragmentStateAdapter gives its fragments.
        Fragment chat = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getAdapter().getItemId(sections.size()));
        // A bot page that returns false consumes the back press. Any other page, or no fragment
        // found, falls through to the default behaviour.
        if (chat instanceof ElvaBotFragment && !((ElvaBotFragment) chat).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        Const.IS_SDK_SHOWING = false;
        super.onDestroy();
    }
}
