package com.ixdario.fido.asmapi;

/**
 * Xml end tag .
 *
 */
public class XmlEndTag {
    /**
     * prefix name.
     */
    public String prefix;

    /**
     * local name.
     */
    public String localName;

    /**
     * initialization function.
     */
    public XmlEndTag() {
    }

    /**
     * obtain local name function.
     *
     * @return localName
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * set local name function.
     *
     * @param localName String
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * obtain prefix name function.
     *
     * @return prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * set prefix name function.
     *
     * @param prefix String
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * convert a string.
     *
     * @return a string
     */
    @Override
    public String toString() {
        // Builds "</prefix:localName>", for example prefix "a" and name "b" give "</a:b>".
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("</");

        // Only a null prefix drops the colon; an empty prefix yields "</:b>".
        if (prefix != null) {
            xmlBuilder.append(prefix);
            xmlBuilder.append(":");
        }
        // A null localName is appended as the text "null".
        xmlBuilder.append(localName);
        xmlBuilder.append('>');
        return xmlBuilder.toString();
    }
}
