/*
 * Runs two storage round trips through the chat database and the support-section store. The first
 * test creates two users, a thread holding both and one unread message through DaoCore. It then
 * reopens the database so that reads come from storage. It checks the thread's users and the
 * message's text, sender, date and read flag. It then checks that markThreadAsRead reports one
 * changed message, that the change persists, and that a repeat call reports none. The second test
 * stores one support section with a FAQ, then stores a list whose second element is a plain
 * string. The first section and its FAQ must still be there afterwards.
 */
package co.weldania.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSON;

import net.garrimex.config.GarriMexContext;
import net.garrimex.db.op.controller.OperateFaqDBController;
import net.garrimex.db.op.controller.OperateSecDBController;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App itself is not in the build yet
public class DaoCoreTest {

    /**
     * The database is closed and then set up again, so each read after this goes to storage rather
     * than to entities the session already holds.
     */
    private static void reopen() {
        DaoCore.daoSession.getDatabase().close();
        DaoCore.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void receivedMessageIsStoredInItsThreadAndMarkedRead() {
        DaoCore.init(RuntimeEnvironment.getApplication());

        User me = new User();
        me.setEntityID("me@chat");
        DaoCore.createEntity(me);
        User peer = new User();
        peer.setEntityID("peer@chat");
        peer.setName("Peer");
        DaoCore.createEntity(peer);

        Thread thread = DaoCore.getEntityForClass(Thread.class);
        // The entity is created before its fields are set, so the checks after reopen also show
        // that these later setter calls reached the database.
        DaoCore.createEntity(thread);
        thread.setEntityID("peer@chat");
        thread.setCreationDate(new Date());
        thread.setType(2);
        thread.addUsers(Arrays.asList(me, peer));

        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(peer);
        // That is 1000 ms after the epoch, which the read-back compares exactly.
        message.setDate(new DateTime(1000L));
        message.setEntityID("m1");
        message.setType(0);
        message.setTextString("hello");
        message.setIsRead(false);
        thread.addMessage(message);

        reopen(); // read back from the database, not from the session's cache
        Thread stored = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, "peer@chat");
        assertEquals(2, stored.getUsers().size());
        // The thread holds a single message, so a lookup by thread id can only find "m1".
        Message read = DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.ThreadId, stored.getId());
        assertEquals("hello", read.valueForKey("text"));
        assertEquals("Peer", read.getSender().getName());
        assertEquals(1000L, read.getDate().getMillis());
        assertFalse(read.getIsRead());

        // Only one message is unread, so exactly one is returned as changed.
        List<Message> changed = DaoCore.markThreadAsRead(stored);
        assertEquals(1, changed.size());
        reopen();
        assertTrue(DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, "m1").getIsRead());
        // Nothing is left unread, so a second pass changes nothing and returns an empty list.
        assertTrue(DaoCore.markThreadAsRead(stored).isEmpty());
    }

    /** a new list of support sections whose second entry is no section object leaves the stored sections as they were */
    @Test
    public void failedOperateStoreKeepsTheStoredSections() {
        GarriMexContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        OperateSecDBController sections = OperateSecDBController.getInstance();
        sections.storeOperateFaqs(JSON.parseArray("[{\"sectionId\":\"s1\",\"sectionName\":\"Coins\",\"orderNo\":\"1\","
                + "\"faqs\":[{\"kmMainid\":\"f1\",\"question\":\"Where are my coins?\",\"content\":\"On the way.\"}]}]"));
        assertEquals("Coins", sections.getOperateSections().get(0).getSecTitle());

        // The first element, s2, is a valid section, but the plain string after it is not, and the
        // checks below expect s2 to be missing too.
        sections.storeOperateFaqs(JSON.parseArray("[{\"sectionId\":\"s2\",\"sectionName\":\"Calls\",\"orderNo\":\"2\","
                + "\"faqs\":[{\"kmMainid\":\"f2\",\"question\":\"Why no call?\"}]}, \"broken\"]"));
        assertEquals(1, sections.getOperateSections().size());
        assertEquals("Coins", sections.getOperateSections().get(0).getSecTitle());
        // The FAQ stored with the first section also survives the failed second store.
        assertEquals("Where are my coins?", OperateFaqDBController.getInstance().getFaq("f1").getFaqTitle());
    }
}
