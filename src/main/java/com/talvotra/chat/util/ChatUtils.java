package com.talvotra.chat.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;

/**
 * Class which handles the important common methods that can be used in various modules.
 */
public class ChatUtils {

    /**
     * Takes the unDecrypted text and key as parameters and returns the decrypted text.
     *
     * @param unDecrptText string which needs to be decrypted
     * @param mid       central key to serve the purpose.
     * @return Decrypted text
     */
    public static String decryptText(String unDecrptText, final String mid) {
        String msg;
        try {
            final AesCipher cryptLib = new AesCipher();
            msg = cryptLib.decrypt(unDecrptText, AesCipher.sha256Hex(mid, 32),
                    "IV_PLACEHOLDER16");

        } catch (final Exception e) {
            AppLog.logException(e);
            msg = "";
        }
        return msg;
    }

    /**
     * Takes the text and key as parameters and returns the encrypted text.
     *
     * @param msgToEncrypt string which needs to be encrypted
     * @param mid       central key to serve the purpose.
     * @return Encrypted text
     */
    public static String encryptText(String msgToEncrypt, final String mid) {
        String msg;
        try {
            final AesCipher aesCipher = new AesCipher();
            msg = aesCipher.encrypt(msgToEncrypt,
                    AesCipher.sha256Hex(mid, 32), "IV_PLACEHOLDER16");
        } catch (final Exception e) {
            AppLog.logException(e);
            msg = "";
        }
        return msg;
    }

    /**
     * Used to extract the element value.
     *
     * @param element element that contain the value
     * @return returns the data
     */
    private static String getElementText(
            Element element) {
        Node child = element != null ? element.getFirstChild() : null;
        return child instanceof CharacterData ? ((CharacterData) child).getData() : "";
    }

    /**
     * Takes the User JID and converts to bare JID without the resource name (Ex: user@domain/resource will be changed to user@domain).
     *
     * @param fromJID JID from which the message has been received.
     * @return String that represents the bareJID String that looks like user@domain.
     */
    public static String getBareJid(String fromJID) {
        String bareJid = fromJID;

        if (fromJID.contains("/")) {
            bareJid = fromJID.split("/")[0];
        }
        return bareJid;
    }

    /**
     * Used to parse corresponding xml response.
     *
     * @param resultXML response from URL
     * @return parsed result
     */
    public static String extractResultText(
            String resultXML) {
        try {
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
                    .newInstance();
            try {
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // parser does not support the feature
            }
            final DocumentBuilder documentBuilder = documentBuilderFactory
                    .newDocumentBuilder();

            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(
                    resultXML));
            final Document document = documentBuilder.parse(is);
            final Element rootElement = (Element) document
                    .getElementsByTagName("result").item(0);
            return getElementText(rootElement);
        } catch (final Exception exception) {
            AppLog.logException(exception);
        }
        return null;
    }

    /**
     * Puts the parser's next text into the JSON object under the matching profile key.
     *
     * @param jsonObject    json object
     * @param xmlPullParser xml pull parser
     * @param tagName       tag name
     */
    public static void putProfileField(JSONObject jsonObject,
                                        XmlPullParser xmlPullParser, String tagName) {
        try {
            switch (tagName) {
                case "firstName":
                    jsonObject.put("firstName",
                            xmlPullParser.nextText());
                    break;
                case "nickName":
                    jsonObject.put(
                            "nickName",
                            xmlPullParser.nextText());
                    break;
                case "image":
                    jsonObject.put(
                            "image",
                            xmlPullParser.nextText());
                    break;
                case "status":
                    jsonObject.put(
                            "status",
                            xmlPullParser.nextText());
                    break;
                case "mobileNumber":
                    jsonObject.put(
                            "mobileNumber",
                            xmlPullParser.nextText());
                    break;
                case "email":
                    jsonObject.put(
                            "email",
                            xmlPullParser.nextText());
                    break;
                case "groupType":
                    jsonObject.put(
                            "groupType",
                            xmlPullParser.nextText());
                    break;
                case "groupLatitude":
                    jsonObject.put(
                            "groupLatitude",
                            xmlPullParser.nextText());

                    break;
                case "groupLongitude":
                    jsonObject.put(
                            "groupLongitude",
                            xmlPullParser.nextText());

                    break;
                case "groupCategory":
                    jsonObject.put(
                            "groupCategory",
                            xmlPullParser.nextText());

                    break;
                case "sponsorGroup":
                    jsonObject.put(
                            "sponsorGroup",
                            xmlPullParser.nextText());

                    break;
                case "imagePrivacyFlag":
                    jsonObject.put(
                            "imagePrivacyFlag",
                            xmlPullParser.nextText());
                    break;
                case "statusPrivacyFlag":
                    jsonObject.put(
                            "statusPrivacyFlag",
                            xmlPullParser.nextText());
                    break;
                case "lastSeenPrivacyFlag":
                    jsonObject.put(
                            "lastSeenPrivacyFlag",
                            xmlPullParser.nextText());
                    break;
                case "mobileNumberPrivacyFlag":
                    jsonObject.put(
                            "mobileNumberPrivacyFlag",
                            xmlPullParser.nextText());
                    break;
                case "created_at":
                    jsonObject.put(
                            "created_at",
                            xmlPullParser.nextText());
                    break;
                case "subscription":
                    jsonObject.put(
                            "subscription",
                            xmlPullParser.nextText());
                    break;
            }
        } catch (Exception exception) {
            AppLog.logException(exception);
        }
    }

}
