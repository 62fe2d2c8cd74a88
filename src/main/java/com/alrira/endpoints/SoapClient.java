package com.alrira.endpoints;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Calls one method of the conference's SOAP web services (the .asmx services) with
 * HttpURLConnection: posts a SOAP 1.1 envelope with the method's parameters and the SOAPAction
 * header, and gives the method's result element (METHODResult) of the answer.
 */
public class SoapClient {

    /** namesAndValues: the parameters in order, name, value, name, value, ... */
    public static Element call(String url, String soapAction, String namespace, String method, String... namesAndValues) throws Exception {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
                + method + " xmlns=\"" + namespace + "\">");
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
            body.append('<').append(namesAndValues[i]).append('>')
                    .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(namesAndValues[i]).append('>');
        }
        body.append("</").append(method).append("></soap:Body></soap:Envelope>");
        HttpURLConnection con = (HttpURLConnection) new URL(com.alrira.StaticData.serverUrl(url)).openConnection();
        try {
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            OutputStream os = con.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(method + ": HTTP " + con.getResponseCode());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return (Element) factory.newDocumentBuilder().parse(con.getInputStream())
                    .getElementsByTagNameNS(namespace, method + "Result").item(0);
        } finally {
            con.disconnect();
        }
    }

    /** The text of the first child element of this name, or null. */
    public static String value(Element parent, String name) {
        NodeList found = parent.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent();
    }
}
