/*
 * Parses the answer text with the standard DOM parser and walks its elements recursively, turning
 * each into an ordered JSON object or into its trimmed text.
 */
package net.garrimex.core.util.elva.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The bot's XML answer as JSON: an element with child elements becomes an object (a name that
 * repeats becomes an array), an element with only text becomes its text. The text may hold several
 * top-level elements.
 */
public class XML {
    public static JSONObject toJSONObject(String xml) throws Exception {
        // Wrapping in root gives the parser a single document element, so text like
        // "<a>1</a><b>2</b>" parses.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(("<root>" + xml + "</root>").getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
        return (JSONObject) convert(root);
    }

    private static Object convert(Element element) {
        NodeList children = element.getChildNodes();
        // Ordered, so keys keep element order.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Only element children count; text beside them and attributes are dropped.
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String name = child.getNodeName();
            Object value = convert((Element) child);
            Object existing = object.get(name);
            if (existing instanceof JSONArray) {
                ((JSONArray) existing).add(value);
            } else if (existing != null) {
                JSONArray array = new JSONArray();
                array.add(existing);
                array.add(value);
                object.put(name, array);
            } else {
                object.put(name, value);
            }
        }
        // The wrapper's parent is the Document, not an element, so it stays an object even when
        // empty; any other element without child elements becomes its trimmed text.
        return object.isEmpty() && element.getParentNode() != null && element.getParentNode().getNodeType() == Node.ELEMENT_NODE
                ? element.getTextContent().trim() : object;
    }
}
