package match;

import static com.lorvavan.chat.StandIns.callback;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import resource.BaseLoader;
import resource.Resource;

/**
 * The discover page's loads against the stand-in server: the match count, a page of anchor cards
 * (in the page's age range), the free swipes left; a like on a card uses up a swipe and takes the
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
        List<VCProto.MatchAnchorItem> cards = load(new MatchAnchorRepository());
        assertFalse(cards.isEmpty());
        for (VCProto.MatchAnchorItem card : cards) {
            int age = UIHelper.getAge(card.vcard.dateOfBirth);
            assertTrue(card.vcard.nickName + " " + age, age >= 18 && age <= 30);
        }
        int swipes = load(new RemainingSwipeRepository());
        assertTrue(swipes > 0);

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
