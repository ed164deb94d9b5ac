/*
 * Writes three fixed XML configuration documents for a chat bot engine into the app's private
 * storage, so that they exist as files at known paths. The documents are held as string constants.
 * The public no-argument prepareElvaBotConfigs hands each one to the private overload. That
 * overload asks getConfigFileLocation for a path keyed by an int flag, and getConfigFileLocation
 * asks getConfigFileName for the file name. Because getConfigFileLocation is public, a caller can
 * rebuild the same path from the same flag once the files are written. No mutable state is shared;
 * the only shared resource is the "bot" directory under getFilesDir, which the first location
 * lookup creates when it is missing.
 */
package net.garrimex.init;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Every member is static, and no constructor is declared, so Java supplies a public default one
 * whose instances carry nothing. The Context passed in by callers is used only for its getFilesDir
 * directory.
 */
public class ConfigUtil {

    /**
     * Written to context.xml under FLAG_STORY_CONTEXT. It is a flat list of bot and set elements,
     * each holding a name and value attribute pair. Every concatenated piece ends in "\n", so the
     * file on disk keeps one element per line. Its header declares UTF-8 while the other two
     * documents declare ISO-8859-1; every character here is ASCII, so the written bytes read the
     * same under either. Any new value containing &, < or " must be written as an entity, or the
     * document will no longer parse.
     */
    private static final String AIBotContextStr =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<context>\n" +
                    "  <bot name=\"id\" value=\"test_cases\"/>\n" +
                    "  <bot name=\"output\" value=\"Logs/gossip.txt\"/>\n" +
                    "  <bot name=\"randomSeed\" value=\"1\"/>\n" +
                    "  <bot name=\"series\" value=\"Alpha\"/>\n" +
                    "  <bot name=\"version\" value=\"0.7.5 Alpha\"/>\n" +
                    "  <set name=\"dateFormat\" value=\"yyyy-MM-dd HH:mm:ss\"/>\n" +
                    "  <set name=\"name\" value=\"Hero\"/>\n" +
                    "  <set name=\"me\" value=\"Maggie\"/>\n" +
                    "  <set name=\"engine\" value=\"ChatterBean\"/>\n" +
                    "  <set name=\"topic\" value=\"*\"/>\n" +
                    "</context>";

    /**
     * Written to splitters.xml under FLAG_STORY_SPLITTERS. It holds three splitter elements, each
     * with a value and a type: "..." has type sentence, while "," and ":" have type word. As in
     * the context document, each element ends with "\n", so each sits on its own line in the file.
     * The content is plain ASCII, so it matches the ISO-8859-1 declaration whatever charset writes
     * it.
     */
    private static final String AIBotSplittersStr =
            "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" +
                    "<splitters>\n" +
                    "  <splitter value=\"...\" type=\"sentence\"/>\n" +
                    "  <splitter value=\",\" type=\"word\"/>\n" +
                    "  <splitter value=\":\" type=\"word\"/>\n" +
                    "</splitters>";

    /**
     * The document has these sections: input/correction, input/protection, gender, person and
     * person2. Inside attribute values, &quot;, &gt;, &lt; and &amp; are XML entities, so a parser
     * reads them as ", >, < and &. Writing those characters bare would break the document, because
     * < and & are not allowed raw in an attribute value and " would end the attribute. The Java
     * "\\" escape in the protection section writes a single backslash, so that find value is one
     * "\" in the file. Many entries come in mirrored pairs, such as " he " with " she " and " to
     * you " with " to me ". Editing one side of a pair without the other leaves the swap one-way.
     */
    private static final String AIBotSubstitutionsStr =
            "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" +
                    "<substitutions>\n" +
                    "  <input>\n" +
                    "    <correction>\n" +
                    "      <substitute find=\"=reply\" replace=\"\"/>\n" +
                    "      <substitute find=\"name=reset\" replace=\"\"/>\n" +
                    "      <substitute find=\":-)\" replace=\" smile \"/>\n" +
                    "      <substitute find=\":)\" replace=\" smile \"/>\n" +
                    "      <substitute find=\",)\" replace=\" smile \"/>\n" +
                    "      <substitute find=\";)\" replace=\" smile \"/>\n" +
                    "      <substitute find=\";-)\" replace=\" smile \"/>\n" +
                    "      <substitute find=\"&quot;\" replace=\"\"/>\n" +
                    "      <substitute find=\"/\" replace=\" \"/>\n" +
                    "      <substitute find=\"&gt;\" replace=\" gt \"/>\n" +
                    "      <substitute find=\"&lt;\" replace=\" lt \"/>\n" +
                    "      <substitute find=\"(\" replace=\" \"/>\n" +
                    "      <substitute find=\")\" replace=\" \"/>\n" +
                    "      <substitute find=\"&amp;\" replace=\" \"/>\n" +
                    "      <substitute find=\"=\" replace=\" \"/>\n" +
                    "      <substitute find=\"  \" replace=\" \"/>\n" +
                    "      <substitute find=\" l a \" replace=\" la \"/>\n" +
                    "      <substitute find=\" o k \" replace=\" ok \"/>\n" +
                    "      <substitute find=\" p s \" replace=\" ps \"/>\n" +
                    "      <substitute find=\" ohh\" replace=\" oh\"/>\n" +
                    "      <substitute find=\" hehe\" replace=\" he\"/>\n" +
                    "      <substitute find=\" haha\" replace=\" ha\"/>    \n" +
                    "      <substitute find=\" hellp \" replace=\" help \"/>\n" +
                    "      <substitute find=\" becuse \" replace=\" because \"/>\n" +
                    "      <substitute find=\" beleive \" replace=\" believe \"/>\n" +
                    "      <substitute find=\" becasue \" replace=\" because \"/>\n" +
                    "      <substitute find=\" becuase \" replace=\" because \"/>\n" +
                    "      <substitute find=\" becouse \" replace=\" because \"/>\n" +
                    "      <substitute find=\" reductionalism \" replace=\" reductionism \"/>\n" +
                    "      <substitute find=\" loebner price \" replace=\" loebner prize \"/>\n" +
                    "      <substitute find=\" its a \" replace=\" it is a \"/>\n" +
                    "      <substitute find=\" noi \" replace=\" no I \"/>\n" +
                    "      <substitute find=\" fav \" replace=\" favorite \"/>\n" +
                    "      <substitute find=\" yesi \" replace=\" yes I \"/>\n" +
                    "      <substitute find=\" yesit \" replace=\" yes it \"/>\n" +
                    "      <substitute find=\" iam \" replace=\" I am \"/>\n" +
                    "      <substitute find=\" welli \" replace=\" well I \"/>\n" +
                    "      <substitute find=\" wellit \" replace=\" well it \"/>\n" +
                    "      <substitute find=\" amfine \" replace=\" am fine \"/>\n" +
                    "      <substitute find=\" aman \" replace=\" am an \"/>\n" +
                    "      <substitute find=\" amon \" replace=\" am on \"/>\n" +
                    "      <substitute find=\" amnot \" replace=\" am not \"/>\n" +
                    "      <substitute find=\" realy \" replace=\" really \"/>\n" +
                    "      <substitute find=\" iamusing \" replace=\" I am using \"/>\n" +
                    "      <substitute find=\" amleaving \" replace=\" am leaving \"/>\n" +
                    "      <substitute find=\" mis placed \" replace=\" misplaced \"/>\n" +
                    "      <substitute find=\" yeah \" replace=\" yes \"/>\n" +
                    "      <substitute find=\" yep \" replace=\" yes \"/>\n" +
                    "      <substitute find=\" yha \" replace=\" yes \"/>\n" +
                    "      <substitute find=\" yuo \" replace=\" you \"/>\n" +
                    "      <substitute find=\" wanna \" replace=\" want to \"/>\n" +
                    "      <substitute find=\" iama \" replace=\" I am a \"/>\n" +
                    "      <substitute find=\" iamasking \" replace=\" I am asking \"/>\n" +
                    "      <substitute find=\" iamdoing \" replace=\" I am doing \"/>\n" +
                    "      <substitute find=\" iamfrom \" replace=\" I am from \"/>\n" +
                    "      <substitute find=\" iamin \" replace=\" I am in \"/>\n" +
                    "      <substitute find=\" iamok \" replace=\" I am ok \"/>\n" +
                    "      <substitute find=\" iamsorry \" replace=\" I am sorry \"/>\n" +
                    "      <substitute find=\" iamtalking \" replace=\" I am talking \"/>\n" +
                    "      <substitute find=\" iamtired \" replace=\" I am tired \"/>\n" +
                    "      <substitute find=\" down load \" replace=\" download \"/>\n" +
                    "      <substitute find=\" remeber \" replace=\" remember \"/>\n" +
                    "      <substitute find=\" waht \" replace=\" what \"/>\n" +
                    "      <substitute find=\" wallance \" replace=\" wallace \"/>\n" +
                    "      <substitute find=\" you r \" replace=\" you are \"/>\n" +
                    "      <substitute find=\" u \" replace=\" you \"/>\n" +
                    "      <substitute find=\" ur \" replace=\" your \"/>\n" +
                    "      <substitute find=\" you'd \" replace=\" you would \"/>\n" +
                    "      <substitute find=\" you're \" replace=\" you are \"/>\n" +
                    "      <substitute find=\" you re \" replace=\" you are \"/>\n" +
                    "      <substitute find=\" you've \" replace=\" you have \"/>\n" +
                    "      <substitute find=\" you ve \" replace=\" you have \"/>\n" +
                    "      <substitute find=\" you'll \" replace=\" you will \"/>\n" +
                    "      <substitute find=\" you ll \" replace=\" you will \"/>\n" +
                    "      <substitute find=\" youre \" replace=\" you are \"/>\n" +
                    "      <substitute find=\" didnt \" replace=\" did not \"/>\n" +
                    "      <substitute find=\" did'nt \" replace=\" did not \"/>\n" +
                    "      <substitute find=\" couldn't \" replace=\" could not \"/>\n" +
                    "      <substitute find=\" couldn t \" replace=\" could not \"/>\n" +
                    "      <substitute find=\" didn t \" replace=\" did not \"/>\n" +
                    "      <substitute find=\" ain't \" replace=\" is not \"/>\n" +
                    "      <substitute find=\" ain t \" replace=\" is not \"/>\n" +
                    "      <substitute find=\" isn't \" replace=\" is not \"/>\n" +
                    "      <substitute find=\" isn t \" replace=\" is not \"/>\n" +
                    "      <substitute find=\" isnt \" replace=\" is not \"/>\n" +
                    "      <substitute find=\" it'll \" replace=\" it will \"/>\n" +
                    "      <substitute find=\" it's \" replace=\" it is \"/>\n" +
                    "      <substitute find=\" it s \" replace=\" it is \"/>\n" +
                    "      <substitute find=\" are'nt \" replace=\" are not \"/>\n" +
                    "      <substitute find=\" arent \" replace=\" are not \"/>\n" +
                    "      <substitute find=\" aren't \" replace=\" are not \"/>\n" +
                    "      <substitute find=\" aren t \" replace=\" are not \"/>\n" +
                    "      <substitute find=\" arn t \" replace=\" are not \"/>\n" +
                    "      <substitute find=\" where's \" replace=\" where is \"/>\n" +
                    "      <substitute find=\" where s \" replace=\" where is \"/>\n" +
                    "      <substitute find=\" haven't \" replace=\" have not \"/>\n" +
                    "      <substitute find=\" havent \" replace=\" have not \"/>\n" +
                    "      <substitute find=\" hasn't \" replace=\" has not \"/>\n" +
                    "      <substitute find=\" hasn t \" replace=\" has not \"/>\n" +
                    "      <substitute find=\" weren t \" replace=\" were not \"/>\n" +
                    "      <substitute find=\" weren't \" replace=\" were not \"/>\n" +
                    "      <substitute find=\" werent \" replace=\" were not \"/>\n" +
                    "      <substitute find=\" can't \" replace=\" can not \"/>\n" +
                    "      <substitute find=\" can t \" replace=\" can not \"/>\n" +
                    "      <substitute find=\" cant \" replace=\" can not \"/>\n" +
                    "      <substitute find=\" whos \" replace=\" who is \"/>\n" +
                    "      <substitute find=\" how's \" replace=\" how is \"/>\n" +
                    "      <substitute find=\" how're \" replace=\" how are \"/>\n" +
                    "      <substitute find=\" how s \" replace=\" how is \"/>\n" +
                    "      <substitute find=\" how'd \" replace=\" how did \"/>\n" +
                    "      <substitute find=\" how d \" replace=\" how did \"/>\n" +
                    "      <substitute find=\" hows \" replace=\" how is \"/>\n" +
                    "      <substitute find=\" whats \" replace=\" what is \"/>\n" +
                    "      <substitute find=\" name's \" replace=\" name is \"/>\n" +
                    "      <substitute find=\" who's \" replace=\" who is \"/>\n" +
                    "      <substitute find=\" who s \" replace=\" who is \"/>\n" +
                    "      <substitute find=\" waht's \" replace=\" what is \"/>\n" +
                    "      <substitute find=\" what's \" replace=\" what is \"/>\n" +
                    "      <substitute find=\" what s \" replace=\" what is \"/>\n" +
                    "      <substitute find=\" that's \" replace=\" that is \"/>\n" +
                    "      <substitute find=\" there's \" replace=\" there is \"/>\n" +
                    "      <substitute find=\" there s \" replace=\" there is \"/>\n" +
                    "      <substitute find=\" theres \" replace=\" there is \"/>\n" +
                    "      <substitute find=\" thats \" replace=\" that is \"/>\n" +
                    "      <substitute find=\" whats \" replace=\" what is \"/>\n" +
                    "      <substitute find=\" doesn't \" replace=\" does not \"/>\n" +
                    "      <substitute find=\" doesn t \" replace=\" does not \"/>\n" +
                    "      <substitute find=\" doesnt \" replace=\" does not \"/>\n" +
                    "      <substitute find=\" don't \" replace=\" do not \"/>\n" +
                    "      <substitute find=\" don t \" replace=\" do not \"/>\n" +
                    "      <substitute find=\" dont \" replace=\" do not \"/>\n" +
                    "      <substitute find=\" do nt \" replace=\" do not \"/>\n" +
                    "      <substitute find=\" do'nt \" replace=\" do not \"/>\n" +
                    "      <substitute find=\" won't \" replace=\" will not \"/>\n" +
                    "      <substitute find=\" wont \" replace=\" will not \"/>\n" +
                    "      <substitute find=\" won t \" replace=\" will not \"/>\n" +
                    "      <substitute find=\" let's \" replace=\" let us \"/>\n" +
                    "      <substitute find=\" they're \" replace=\" they are \"/>\n" +
                    "      <substitute find=\" they re \" replace=\" they are \"/>\n" +
                    "      <substitute find=\" wasn't \" replace=\" was not \"/>\n" +
                    "      <substitute find=\" wasn t \" replace=\" was not \"/>\n" +
                    "      <substitute find=\" wasnt \" replace=\" was not \"/>\n" +
                    "      <substitute find=\" hadn't \" replace=\" had not \"/>\n" +
                    "      <substitute find=\" hadn t \" replace=\" had not \"/>\n" +
                    "      <substitute find=\" wouldn't \" replace=\" would not \"/>\n" +
                    "      <substitute find=\" wouldn t \" replace=\" would not \"/>\n" +
                    "      <substitute find=\" wouldnt \" replace=\" would not \"/>\n" +
                    "      <substitute find=\" shouldn't \" replace=\" should not \"/>\n" +
                    "      <substitute find=\" shouldnt \" replace=\" should not \"/>\n" +
                    "      <substitute find=\" favourite \" replace=\" favorite \"/>\n" +
                    "      <substitute find=\" colour \" replace=\" color \"/>\n" +
                    "      <substitute find=\" we'll \" replace=\" we will \"/>\n" +
                    "      <substitute find=\" we ll \" replace=\" we will \"/>\n" +
                    "      <substitute find=\" he'll \" replace=\" he will \"/>\n" +
                    "      <substitute find=\" he ll \" replace=\" he will \"/>\n" +
                    "      <substitute find=\" i'll \" replace=\" I will \"/>\n" +
                    "      <substitute find=\" ive \" replace=\" I have \"/>\n" +
                    "      <substitute find=\" i've \" replace=\" I have \"/>\n" +
                    "      <substitute find=\" i ve \" replace=\" I have \"/>\n" +
                    "      <substitute find=\" i'd \" replace=\" I would \"/>\n" +
                    "      <substitute find=\" i'm \" replace=\" I am \"/>\n" +
                    "      <substitute find=\" i m \" replace=\" I am \"/>\n" +
                    "      <substitute find=\" we've \" replace=\" we have \"/>\n" +
                    "      <substitute find=\" we're \" replace=\" we are \"/>\n" +
                    "      <substitute find=\" she's \" replace=\" she is \"/>\n" +
                    "      <substitute find=\" shes \" replace=\" she is \"/>\n" +
                    "      <substitute find=\" she'd \" replace=\" she would \"/>\n" +
                    "      <substitute find=\" she d \" replace=\" she would \"/>\n" +
                    "      <substitute find=\" shed \" replace=\" she would \"/>\n" +
                    "      <substitute find=\" he'd \" replace=\" he would \"/>\n" +
                    "      <substitute find=\" he d \" replace=\" he would \"/>\n" +
                    "      <substitute find=\" hed \" replace=\" he would \"/>\n" +
                    "      <substitute find=\" he's \" replace=\" he is \"/>\n" +
                    "      <substitute find=\" we ve \" replace=\" we have \"/>\n" +
                    "      <substitute find=\" we re \" replace=\" we are \"/>\n" +
                    "      <substitute find=\" she s \" replace=\" she is \"/>\n" +
                    "      <substitute find=\" he s \" replace=\" he is \"/>\n" +
                    "    </correction>\n" +
                    "    <protection>\n" +
                    "      <substitute find=\".&quot;\" replace=\" &quot;\"/>\n" +
                    "      <substitute find=\"?&quot;\" replace=\" &quot;\"/>\n" +
                    "      <substitute find=\"!&quot;\" replace=\" &quot;\"/>\n" +
                    "      <substitute find=\"{\" replace=\" beginscript \"/>\n" +
                    "      <substitute find=\"}\" replace=\" endscript \"/>\n" +
                    "      <substitute find=\"/\" replace=\" \"/>\n" +
                    "      <substitute find=\"\\\" replace=\" \"/>\n" +
                    "      <substitute find=\":0\" replace=\" 0\"/>\n" +
                    "      <substitute find=\": 0\" replace=\"  0\"/>\n" +
                    "      <substitute find=\":1\" replace=\" 1\"/>\n" +
                    "      <substitute find=\": 1\" replace=\"  1\"/>\n" +
                    "      <substitute find=\":2\" replace=\" 2\"/>\n" +
                    "      <substitute find=\": 2\" replace=\"  2\"/>\n" +
                    "      <substitute find=\":3\" replace=\" 3\"/>\n" +
                    "      <substitute find=\": 3\" replace=\"  3\"/>\n" +
                    "      <substitute find=\":4\" replace=\" 4\"/>\n" +
                    "      <substitute find=\": 4\" replace=\"  4\"/>\n" +
                    "      <substitute find=\":5\" replace=\" 5\"/>\n" +
                    "      <substitute find=\": 5\" replace=\"  5\"/>\n" +
                    "      <substitute find=\".0\" replace=\"p0\"/>\n" +
                    "      <substitute find=\".1\" replace=\"p1\"/>\n" +
                    "      <substitute find=\".2\" replace=\"p2\"/>\n" +
                    "      <substitute find=\".3\" replace=\"p3\"/>\n" +
                    "      <substitute find=\".4\" replace=\"p4\"/>\n" +
                    "      <substitute find=\".5\" replace=\"p5\"/>\n" +
                    "      <substitute find=\".6\" replace=\"p6\"/>\n" +
                    "      <substitute find=\".7\" replace=\"p7\"/>\n" +
                    "      <substitute find=\".8\" replace=\"p8\"/>\n" +
                    "      <substitute find=\".9\" replace=\"p9\"/>\n" +
                    "      <substitute find=\" dr. \" replace=\" Dr \"/>\n" +
                    "      <substitute find=\" dr.w\" replace=\" Dr w\"/>\n" +
                    "      <substitute find=\" dr . \" replace=\" Dr \"/>\n" +
                    "      <substitute find=\" mr. \" replace=\" Mr \"/>\n" +
                    "      <substitute find=\" mrs. \" replace=\" Mrs \"/>\n" +
                    "      <substitute find=\" st. \" replace=\" St \"/>\n" +
                    "      <substitute find=\"www.\" replace=\" www \"/>\n" +
                    "      <substitute find=\" botspot.\" replace=\" botspot dot \"/>\n" +
                    "      <substitute find=\" amused.com\" replace=\" amused dot com \"/>\n" +
                    "      <substitute find=\" whatis.\" replace=\" whatis dot \"/>\n" +
                    "      <substitute find=\".com \" replace=\" com \"/>\n" +
                    "      <substitute find=\".net \" replace=\" net \"/>\n" +
                    "      <substitute find=\".org \" replace=\" dot org \"/>\n" +
                    "      <substitute find=\".edu \" replace=\" dot edu \"/>\n" +
                    "      <substitute find=\".uk \" replace=\" dot uk \"/>\n" +
                    "      <substitute find=\".jp \" replace=\" dot jp \"/>\n" +
                    "      <substitute find=\".au \" replace=\" dot au \"/>\n" +
                    "      <substitute find=\".co \" replace=\" dot co \"/>\n" +
                    "      <substitute find=\".ac \" replace=\" dot ac \"/>\n" +
                    "      <substitute find=\" o.k. \" replace=\" ok \"/>\n" +
                    "      <substitute find=\" o. k. \" replace=\" ok \"/>\n" +
                    "      <substitute find=\" l.l. \" replace=\" l l \"/>\n" +
                    "      <substitute find=\" p.s. \" replace=\" ps \"/>\n" +
                    "      <substitute find=\" alicebot \" replace=\" ALICE \"/>\n" +
                    "      <substitute find=\" a l i c e \" replace=\" ALICE \"/>\n" +
                    "      <substitute find=\" a.l.i.c.e. \" replace=\" ALICE \"/>\n" +
                    "      <substitute find=\" a.l.i.c.e \" replace=\" ALICE \"/>\n" +
                    "      <substitute find=\" i.c.e \" replace=\" i c e \"/>\n" +
                    "      <substitute find=\" e l v i s \" replace=\" ELVIS \"/>\n" +
                    "      <substitute find=\" e.l.v.i.s. \" replace=\" ELVIS \"/>\n" +
                    "      <substitute find=\" e.l.v.i.s \" replace=\" ELVIS \"/>\n" +
                    "      <substitute find=\" v.i.s \" replace=\" v i s \"/>\n" +
                    "      <substitute find=\" h a l \" replace=\" hal \"/>\n" +
                    "      <substitute find=\" h.a.l. \" replace=\" hal \"/>\n" +
                    "      <substitute find=\" u s a \" replace=\" USA \"/>\n" +
                    "      <substitute find=\" u. s. a. \" replace=\" USA \"/>\n" +
                    "      <substitute find=\" u.s.a. \" replace=\" USA \"/>\n" +
                    "      <substitute find=\" u.s. \" replace=\" USA \"/>\n" +
                    "      <substitute find=\" ph.d. \" replace=\" PhD \"/>\n" +
                    "      <substitute find=\" a.\" replace=\" a \"/>\n" +
                    "      <substitute find=\" b.\" replace=\" b \"/>\n" +
                    "      <substitute find=\" c.\" replace=\" c \"/>\n" +
                    "      <substitute find=\" d.\" replace=\" d \"/>\n" +
                    "      <substitute find=\" e.\" replace=\" e \"/>\n" +
                    "      <substitute find=\" f.\" replace=\" f \"/>\n" +
                    "      <substitute find=\" g.\" replace=\" g \"/>\n" +
                    "      <substitute find=\" h.\" replace=\" h \"/>\n" +
                    "      <substitute find=\" i.\" replace=\" i \"/>\n" +
                    "      <substitute find=\" j.\" replace=\" j \"/>\n" +
                    "      <substitute find=\" k.\" replace=\" k \"/>\n" +
                    "      <substitute find=\" l.\" replace=\" l \"/>\n" +
                    "      <substitute find=\" m.\" replace=\" m \"/>\n" +
                    "      <substitute find=\" n.\" replace=\" n \"/>\n" +
                    "      <substitute find=\" p.\" replace=\" p \"/>\n" +
                    "      <substitute find=\" o.\" replace=\" o \"/>\n" +
                    "      <substitute find=\" q.\" replace=\" q \"/>\n" +
                    "      <substitute find=\" r.\" replace=\" r \"/>\n" +
                    "      <substitute find=\" s.\" replace=\" s \"/>\n" +
                    "      <substitute find=\" t.\" replace=\" t \"/>\n" +
                    "      <substitute find=\" u.\" replace=\" u \"/>\n" +
                    "      <substitute find=\" v.\" replace=\" v \"/>\n" +
                    "      <substitute find=\" x.\" replace=\" x \"/>\n" +
                    "      <substitute find=\" y.\" replace=\" y \"/>\n" +
                    "      <substitute find=\" w.\" replace=\" w \"/>\n" +
                    "      <substitute find=\" z.\" replace=\" z \"/>\n" +
                    "      <substitute find=\".aiml\" replace=\" aiml\"/>\n" +
                    "      <substitute find=\".html\" replace=\" html\"/>\n" +
                    "      <substitute find=\".shtml\" replace=\" shtml\"/>\n" +
                    "      <substitute find=\".jar\" replace=\" jar\"/>\n" +
                    "      <substitute find=\".zip\" replace=\" zip\"/>\n" +
                    "      <substitute find=\", but \" replace=\".  \"/>\n" +
                    "      <substitute find=\", and \" replace=\".     \"/>\n" +
                    "      <substitute find=\",and \"  replace=\".    \"/>\n" +
                    "      <substitute find=\",but \" replace=\".  \"/>\n" +
                    "      <substitute find=\"  but \" replace=\".  \"/>\n" +
                    "      <substitute find=\"  and \" replace=\".  \"/>\n" +
                    "      <substitute find=\", i \" replace=\".  I \"/>\n" +
                    "      <substitute find=\", you \" replace=\".  you \"/>\n" +
                    "      <substitute find=\",i \" replace=\".  I \"/>\n" +
                    "      <substitute find=\",you \" replace=\".  you \"/>\n" +
                    "      <substitute find=\", what \" replace=\".  what \"/>\n" +
                    "      <substitute find=\",what \" replace=\".  what \"/>\n" +
                    "      <substitute find=\", do \" replace=\".  do \"/>\n" +
                    "      <substitute find=\",do \" replace=\".  do \"/>\n" +
                    "    </protection>\n" +
                    "  </input>\n" +
                    "  <gender>\n" +
                    "    <substitute find=\" he \" replace=\"she\"/>\n" +
                    "    <substitute find=\" she \" replace=\"he\"/>\n" +
                    "    <substitute find=\" to him \" replace=\"to her\"/>\n" +
                    "    <substitute find=\" for him \" replace=\"for her\"/>\n" +
                    "    <substitute find=\" with him \" replace=\"with her\"/>\n" +
                    "    <substitute find=\" on him \" replace=\"on her\"/>\n" +
                    "    <substitute find=\" in him \" replace=\"in her\"/>\n" +
                    "    <substitute find=\" to her \" replace=\"to him\"/>\n" +
                    "    <substitute find=\" for her \" replace=\"for him\"/>\n" +
                    "    <substitute find=\" with her \" replace=\"with him\"/>\n" +
                    "    <substitute find=\" on her \" replace=\"on him\"/>\n" +
                    "    <substitute find=\" in her \" replace=\"in him\"/>\n" +
                    "    <substitute find=\" his \" replace=\"her\"/>\n" +
                    "    <substitute find=\" her \" replace=\"his\"/>\n" +
                    "    <substitute find=\" him \" replace=\"her\"/>\n" +
                    "  </gender>\n" +
                    "  <person>\n" +
                    "    <substitute find=\" I was \" replace=\"he or she was\"/>\n" +
                    "    <substitute find=\" he was \" replace=\"I was\"/>\n" +
                    "    <substitute find=\" she was \" replace=\"I was\"/>\n" +
                    "    <substitute find=\" I am \" replace=\"he or she is\"/>\n" +
                    "    <substitute find=\" I \" replace=\"he or she\"/>\n" +
                    "    <substitute find=\" he \" replace=\"I\"/>\n" +
                    "    <substitute find=\" she \" replace=\"I\"/>\n" +
                    "    <substitute find=\" me \" replace=\"him or her\"/>\n" +
                    "    <substitute find=\" him \" replace=\"me\"/>\n" +
                    "    <substitute find=\" her \" replace=\"me\"/>\n" +
                    "    <substitute find=\" my \" replace=\"his or her\"/>\n" +
                    "    <substitute find=\" myself \" replace=\"him or herself\"/>\n" +
                    "    <substitute find=\" mine \" replace=\"his or hers\"/>\n" +
                    "  </person>\n" +
                    "  <person2>\n" +
                    "    <substitute find=\" with you \" replace=\"with me\"/>\n" +
                    "    <substitute find=\" with me \" replace=\"with you\"/>\n" +
                    "    <substitute find=\" to you \" replace=\"to me\"/>\n" +
                    "    <substitute find=\" to me \" replace=\"to you\"/>\n" +
                    "    <substitute find=\" of you \" replace=\"of me\"/>\n" +
                    "    <substitute find=\" of me \" replace=\"of you\"/>\n" +
                    "    <substitute find=\" for you \" replace=\"for me\"/>\n" +
                    "    <substitute find=\" for me \" replace=\"for you\"/>\n" +
                    "    <substitute find=\" give you \" replace=\"give me\"/>\n" +
                    "    <substitute find=\" give me \" replace=\"give you\"/>\n" +
                    "    <substitute find=\" giving you \" replace=\"giving me\"/>\n" +
                    "    <substitute find=\" giving me \" replace=\"giving you\"/>\n" +
                    "    <substitute find=\" gave you \" replace=\"gave me\"/>\n" +
                    "    <substitute find=\" gave me \" replace=\"gave you\"/>\n" +
                    "    <substitute find=\" make you \" replace=\"make me\"/>\n" +
                    "    <substitute find=\" make me \" replace=\"make you\"/>\n" +
                    "    <substitute find=\" made you \" replace=\"made me\"/>\n" +
                    "    <substitute find=\" made me \" replace=\"made you\"/>\n" +
                    "    <substitute find=\" take you \" replace=\"take me\"/>\n" +
                    "    <substitute find=\" take me \" replace=\"take you\"/>\n" +
                    "    <substitute find=\" save you \" replace=\"save me\"/>\n" +
                    "    <substitute find=\" save me \" replace=\"save you\"/>\n" +
                    "    <substitute find=\" tell you \" replace=\"tell me\"/>\n" +
                    "    <substitute find=\" tell me \" replace=\"tell you\"/>\n" +
                    "    <substitute find=\" telling you \" replace=\"telling me\"/>\n" +
                    "    <substitute find=\" telling me \" replace=\"telling you\"/>\n" +
                    "    <substitute find=\" told you \" replace=\"told me\"/>\n" +
                    "    <substitute find=\" told me \" replace=\"told you\"/>\n" +
                    "    <substitute find=\" are you \" replace=\"am I\"/>\n" +
                    "    <substitute find=\" am I \" replace=\"are you\"/>\n" +
                    "    <substitute find=\" you are \" replace=\"I am\"/>\n" +
                    "    <substitute find=\" I am \" replace=\"you are\"/>\n" +
                    "    <substitute find=\" you will \" replace=\"I will\"/>\n" +
                    "    <substitute find=\" you \" replace=\"me\"/>\n" +
                    "    <substitute find=\" me \" replace=\"you\"/>\n" +
                    "    <substitute find=\" your \" replace=\"my\"/>\n" +
                    "    <substitute find=\" my \" replace=\"your\"/>\n" +
                    "    <substitute find=\" yours \" replace=\"mine\"/>\n" +
                    "    <substitute find=\" mine \" replace=\"yours\"/>\n" +
                    "    <substitute find=\" yourself \" replace=\"myself\"/>\n" +
                    "    <substitute find=\" myself \" replace=\"yourself\"/>\n" +
                    "    <substitute find=\" I was \" replace=\"you were\"/>\n" +
                    "    <substitute find=\" you were \" replace=\"I was\"/>\n" +
                    "    <substitute find=\" I am \" replace=\"you are\"/>\n" +
                    "    <substitute find=\" you are \" replace=\"I am\"/>\n" +
                    "    <substitute find=\" I \" replace=\"you\"/>\n" +
                    "    <substitute find=\" me \" replace=\"you\"/>\n" +
                    "    <substitute find=\" my \" replace=\"your\"/>\n" +
                    "    <substitute find=\" your \" replace=\"my\"/>\n" +
                    "  </person2>\n" +
                    "</substitutions>";

    /**
     * Maps a flag to the bare file name used inside the bot directory. The case labels compile
     * even though the constants are declared at the end of the class, because they are
     * compile-time constant ints. A flag outside the three constants, such as 0, does not throw;
     * it falls to the default branch and yields an empty name.
     */
    private static String getConfigFileName(int flag) {
        String configFileName;
        switch (flag) {
            // FLAG_STORY_CONTEXT, the key for the AIBotContextStr document.
            case FLAG_STORY_CONTEXT:
                configFileName = "context.xml";
                break;
            // FLAG_STORY_SPLITTERS, the key for the AIBotSplittersStr document.
            case FLAG_STORY_SPLITTERS:
                configFileName = "splitters.xml";
                break;
            // FLAG_STORY_SUBSTITUTIONS, the key for the AIBotSubstitutionsStr document.
            case FLAG_STORY_SUBSTITUTIONS:
                configFileName = "substitutions.xml";
                break;
            default:
                // With an empty name, getConfigFileLocation returns a path that ends in the
                // separator. That path names the bot directory itself rather than a file, so
                // opening it for writing fails and the writer's catch block reports the failure.
                configFileName = "";
        }
        return configFileName;
    }

    /**
     * Builds the absolute path "<filesDir>/bot/<name>" for a flag. As a side effect, it creates
     * the bot directory when that directory does not yet exist. For example, with getFilesDir at F
     * and flag FLAG_STORY_SPLITTERS, the result is F/bot/splitters.xml. The "/bot" suffix
     * hard-codes a slash, which is also the value of File.separator on Android, so the path uses
     * one kind of separator throughout. The directory can be created by any call, so the first
     * lookup of any flag is the one that creates it.
     */
    public static String getConfigFileLocation(Context context, int flag) {
        // Starts as an empty string, so the final return still produces a value when getFilesDir
        // gives null. In that case the result is just the separator followed by the file name, for
        // example "/context.xml".
        String parentPath = "";
        File filesDir = context.getFilesDir();
        // getFilesDir can return null, and this guard keeps the code from calling getAbsolutePath
        // on null. When it is null, the method skips straight to the final return with the empty
        // parentPath.
        if (filesDir != null) {
            parentPath = filesDir.getAbsolutePath() + "/bot";
            // The File object here is used only to test for the directory and to create it; no
            // file is opened in this method.
            File file = new File(parentPath);
            // exists() is true for any entry at this path, so when the directory is already
            // present nothing is created and control drops to the final return.
            if (!file.exists()) {
                // mkdirs returns true only when it actually created the directory, together with
                // any missing parents. On success, the early return gives the same path as the
                // final return, because parentPath is already absolute and so getAbsolutePath
                // leaves it as it is.
                if (file.mkdirs()) {
                    // Early return after the directory was just created; it appends the separator
                    // and the file name from getConfigFileName.
                    return file.getAbsolutePath() + File.separator + getConfigFileName(flag);
                }
            }
        }
        // Reached in three cases: the directory already existed, mkdirs returned false, or
        // getFilesDir was null. If mkdirs returned false, the directory may still be absent, and
        // the later FileOutputStream then throws, which the writer catches.
        return parentPath + File.separator + getConfigFileName(flag);
    }

    /**
     * Writes one document to the file chosen by flag. A FileOutputStream opened without the append
     * flag truncates an existing file, so each call replaces the whole file instead of appending
     * to it. Writing the same constant twice therefore leaves identical content. Every failure
     * stays inside this method. That includes a null context, whose getFilesDir call throws inside
     * the try, a missing directory, a path that names a directory, and write or close errors. Each
     * failure prints a stack trace and returns normally, so callers receive no signal that the
     * file is absent or stale.
     */
    private static void prepareElvaBotConfigs(Context context, int flag, String content) {
        try {
            // The stream is opened before the inner try. If the constructor throws, no stream
            // exists, the finally block does not run, and control goes to the outer catch.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(getConfigFileLocation(context, flag)));
            try {
                // getBytes() with no argument uses the platform default charset, which is UTF-8 on
                // Android. All three documents contain only ASCII characters, whose bytes are
                // identical in UTF-8 and ISO-8859-1, so each file matches the encoding its header
                // declares. A non-ASCII character added to a document would break this for the
                // ISO-8859-1 headers.
                fileOutputStream.write(content.getBytes());
            } finally {
                // Closing in finally releases the file handle even when write throws. If close
                // also throws, its exception replaces the one from write and is the one the outer
                // catch prints.
                fileOutputStream.close();
            }
        } catch (Exception ex) {
            // The catch covers Exception, so a runtime error such as a NullPointerException from a
            // null context is caught and printed too. Nothing is rethrown or returned, so the
            // method gives the caller no sign of failure.
            ex.printStackTrace();
        }
    }

    /**
     * Writes all three documents in a fixed order: context, then splitters, then substitutions.
     * Each write resolves its own path and catches its own errors, so a failure on one file does
     * not stop the others. Running this again restores all three files to the constants,
     * overwriting any edits made to them on disk. The first call, for the context file, is the one
     * that creates the bot directory if it is missing.
     */
    public static void prepareElvaBotConfigs(Context context) {
        // Context document first; its location lookup creates the bot directory when needed, so
        // the next two calls find it already present.
        prepareElvaBotConfigs(context, FLAG_STORY_CONTEXT, AIBotContextStr);
        // Splitters document, written to splitters.xml under the same bot directory.
        prepareElvaBotConfigs(context, FLAG_STORY_SPLITTERS, AIBotSplittersStr);
        // Substitutions document, written to substitutions.xml. It is the largest of the three and
        // the last to be written.
        prepareElvaBotConfigs(context, FLAG_STORY_SUBSTITUTIONS, AIBotSubstitutionsStr);
    }

    /**
     * The three flag values are distinct keys, matched only in getConfigFileName and passed
     * through getConfigFileLocation. They are public so that callers can ask getConfigFileLocation
     * for the same paths. A value can be changed as long as all three stay distinct; if two became
     * equal, the switch would no longer compile because of a duplicate case label.
     */
    public static final int FLAG_STORY_CONTEXT = 1004;
    /**
     * Selects splitters.xml in getConfigFileName.
     */
    public static final int FLAG_STORY_SPLITTERS = 1005;
    /**
     * Selects substitutions.xml in getConfigFileName.
     */
    public static final int FLAG_STORY_SUBSTITUTIONS = 1006;
}
