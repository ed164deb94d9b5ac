package match;

import static com.lorvavan.chat.StandIns.callback;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import com.parau.pro.videochat.R;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import resource.BaseLoader;
import resource.Resource;

/**
 * The discover page against the stand-in server: the match count, the tap on start that brings a
 * page of anchor cards (in the page's age range), the free swipes left; a like on a card uses up a swipe and takes the
 * anchor out of the count and of the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPageLoadTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void loadCardsAndLikeOne() throws Exception {
        StandIns.signInAsVisitor(server.origin());

        int count = load(new MatchCountRepository());
        // home opens on the discover page; a tap on its start button brings the cards
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.agreeToTermsIfAsked(home);
        MatchCardFragment discover = home.binding.mainPager.getDiscoverFragment();
        discover.binding.coverLayout.findViewById(R.id.tv_start).performClick();
        long end = System.currentTimeMillis() + 30_000; // the page keeps its search shown for 6 s at least
        while (discover.matchState.getValue() != MatchState.MATCH_RESULT && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("cards shown", MatchState.MATCH_RESULT, discover.matchState.getValue());
        List<VCProto.MatchAnchorItem> cards = MatchCardFragment.getMatchResultList();
        assertFalse(cards.isEmpty());
        for (VCProto.MatchAnchorItem card : cards) {
            int age = UIHelper.getAge(card.vcard.dateOfBirth);
            assertTrue(card.vcard.nickName + " " + age, age >= 18 && age <= 30);
        }
        int swipes = load(new RemainingSwipeRepository());
        assertTrue(swipes > 0);

        // the card panel holds no card views yet (discover_layout), so the like is the call its like button makes
        String liked = cards.get(0).jid;
        AtomicReference<VCProto.ChangeAnchorRelationShipResponse> like = new AtomicReference<>();
        ApiHelper.requestAnchorLikeState(null, 1, liked, 1, 1, callback(like));
        waitOnMainLooper(() -> like.get() != null);
        assertEquals(1, like.get().status);
        assertEquals(liked, like.get().anchorInfo.jid);
        assertEquals(swipes - 1, like.get().remaining);

        assertEquals(swipes - 1, (int) load(new RemainingSwipeRepository()));
        assertEquals(count - 1, (int) load(new MatchCountRepository()));
        for (VCProto.MatchAnchorItem card : load(new MatchAnchorRepository())) {
            assertFalse(liked.equals(card.jid));
        }
    }

    /** runs one load of the page's repository and returns its data, which must be a SUCCESS */
    private static <T> T load(BaseLoader<T> repository) throws InterruptedException {
        repository.load(repository.requestCounter.incrementAndGet());
        waitOnMainLooper(() -> repository.getValue() != null);
        Resource<T> result = repository.getValue();
        assertEquals(String.valueOf(result == null ? null : result.message), Resource.Status.SUCCESS, result.status);
        return result.data;
    }
}
