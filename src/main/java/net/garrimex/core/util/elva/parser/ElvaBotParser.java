/*
 * Reads the bot's XML inputs with the DOM parser and fills an ElvaBot: first the ordered
 * correction map from the substitution file, then the complete categories of each AIML file in
 * array order. Each stream is closed once it is read.
 */
package net.garrimex.core.util.elva.parser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.garrimex.core.util.elva.ElvaBot;

/**
 * Builds the on-device bot from the files of one app and language (the caller picks them): the
 * input corrections of substitutions.xml and the categories of the AIML files (context and
 * splitters are closed unread; this bot needs none of their values).
 */
public class ElvaBotParser {
    /**
     * The arguments are not used.
     */
    public ElvaBotParser(String appId, String language) {
    }

    public ElvaBot parse(InputStream context, InputStream splitters, InputStream substitutions, InputStream[] aimlFiles) throws Exception {
        context.close();
        splitters.close();
        // Insertion-ordered, so corrections apply in file order; a repeated find keeps its first
        // position but the last replace.
        Map<String, String> corrections = new LinkedHashMap<>();
        NodeList substitutes = read(substitutions).getElementsByTagName("correction");
        for (int i = 0; i < substitutes.getLength(); i++) {
            // Only substitute elements inside a correction element are read.
            NodeList items = ((Element) substitutes.item(i)).getElementsByTagName("substitute");
            for (int j = 0; j < items.getLength(); j++) {
                Element item = (Element) items.item(j);
                corrections.put(item.getAttribute("find"), item.getAttribute("replace"));
            }
        }
        ElvaBot bot = new ElvaBot(corrections);
        for (InputStream aiml : aimlFiles) {
            NodeList categories = read(aiml).getElementsByTagName("category");
            for (int i = 0; i < categories.getLength(); i++) {
                Element category = (Element) categories.item(i);
                // Only a category's first pattern and first template are used, and a category
                // lacking either is skipped.
                Node pattern = category.getElementsByTagName("pattern").item(0);
                Node template = category.getElementsByTagName("template").item(0);
                if (pattern != null && template != null) {
                    bot.addCategory(pattern.getTextContent(), innerXml(template));
                }
            }
        }
        return bot;
    }

    private static Document read(InputStream in) throws Exception {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            // Closed even when parsing throws.
            in.close();
        }
    }

    private static String innerXml(Node node) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Turned off so no XML declaration is written into the template text.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringBuilder xml = new StringBuilder();
        NodeList children = node.getChildNodes();
        // Each child is written separately, so the template's own tags are left out, e.g.
        // "<template>Hi <b>you</b></template>" gives "Hi <b>you</b>".
        for (int i = 0; i < children.getLength(); i++) {
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(children.item(i)), new StreamResult(writer));
            xml.append(writer);
        }
        return xml.toString();
    }
}
