/*
 * Stands for the app's back end for the home screen's activity entries (ranking_activity) and for
 * the switch of which analytics events the app reports (get_event_control), which can't be had.
 * The server runs its own list of activities, each in a time window; a signed-in user gets the one
 * running at the time of the request (status 2: none runs). Entry art is a plain solid-colour PNG
 * the server makes for each activity, handed out as a data: url; an activity's page is a plain page
 * (HomeEndpoints).
 * The analytics back ends are stand-ins, so the event switch is a server setting: nothing switched on.
 */
package stubs.server;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class ActivityEndpoints {

    /** one activity the server runs, with its entries on the home screen and in the chat list */
    static final class Activity {
        final String id;
        final String title;
        final long startMillis;
        final long endMillis;
        final String entryIcon;
        final String entryImage;

        Activity(String id, String title, long startMillis, long endMillis, Color colour) {
            this.id = id;
            this.title = title;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            this.entryIcon = png(96, 96, colour);
            this.entryImage = png(180, 240, colour);
        }

        boolean runsAt(long millis) {
            return startMillis <= millis && millis < endMillis;
        }
    }

    private final StandInServer server;
    /** the server's activities, in the order they run */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();
    /** the analytics switch: whether the app reports events, and which (none listed: all); off until set */
    private volatile boolean eventsEnabled = false;
    private final Set<String> acceptedEvents = Collections.synchronizedSet(new LinkedHashSet<>());

    ActivityEndpoints(StandInServer server) {
        this.server = server;
        // the first ranking week opens a week after the server starts: until then none runs (a
        // running entry's endless breathing-light animation keeps Robolectric's looper from idling)
        schedule(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
    }

    /** the server's two weekly ranking activities, the first opening at start */
    void schedule(long start) {
        long week = TimeUnit.DAYS.toMillis(7);
        activities.clear();
        activities.add(new Activity("ranking-week-1", "Weekly ranking", start, start + week, new Color(0xFF8A3D)));
        activities.add(new Activity("ranking-week-2", "Weekly ranking", start + week, start + 2 * week, new Color(0x3D8AFF)));
    }

    /** the activity running now; status 2 (the app clears its saved entry state) when none runs */
    VCProto.ActivityResponse activity(VCProto.ActivityRequest request) {
        VCProto.ActivityResponse response = new VCProto.ActivityResponse();
        if (server.authorised(request.userInfo) == null) {
            response.status = 0;
            return response;
        }
        long now = System.currentTimeMillis();
        Activity running = null;
        for (Activity activity : activities) {
            if (activity.runsAt(now)) {
                running = activity;
                break;
            }
        }
        if (running == null) {
            response.status = 2;
            return response;
        }
        VCProto.MainEntryInfo main = new VCProto.MainEntryInfo();
        main.activityPageTitle = running.title;
        main.activityPageUrl = server.origin() + "/activity/" + running.id;
        main.entryIcon = running.entryIcon;
        main.entryImage = running.entryImage;
        VCProto.ChatEntryInfo chat = new VCProto.ChatEntryInfo();
        chat.entryIcon = running.entryIcon;
        chat.entryTip = running.title;
        response.status = 1;
        response.id = running.id;
        response.displayType = 1; // the server places its entries on the Discover page
        response.mainEntryInfo = main;
        response.chatEntryInfo = chat;
        return response;
    }

    /** sets the analytics switch: on or off, and the events reported (none listed: all) */
    public void switchEvents(boolean enabled, String... events) {
        acceptedEvents.clear();
        Collections.addAll(acceptedEvents, events);
        eventsEnabled = enabled;
    }

    /** which analytics events the app reports: the server's setting (the request names no user) */
    VCProto.EventsControlResponse eventControl(VCProto.EventsControlRequest request) {
        VCProto.EventsControlResponse response = new VCProto.EventsControlResponse();
        response.status = 1;
        response.enable = eventsEnabled;
        response.events = acceptedEvents.toArray(new String[0]);
        return response;
    }

    /** a solid-colour PNG as a data: url */
    private static String png(int width, int height, Color colour) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
