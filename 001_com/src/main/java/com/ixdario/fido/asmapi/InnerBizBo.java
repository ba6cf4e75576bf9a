package com.ixdario.fido.asmapi;

/**
 * One inner business of the family group (named by its app's package, e.g. the cloud drive's family space): its
 * title and content, its sharing state (1: on) and that state's text, the page it opens, and the two type codes
 * of its handler (HncloudHandlerRegistry).
 */
public class InnerBizBo {
    private final String innerBizName;

    private final String innerBizTitle;

    private final String innerBizContent;

    private final int innerBizState;

    private final String innerBizStateDesc;

    private final String innerTargetUri;

    private final int typeCodeB;

    private final int typeCodeA;

    public InnerBizBo(String innerBizName, String innerBizTitle, String innerBizContent, int innerBizState,
        String innerBizStateDesc, String innerTargetUri, int typeCodeB, int typeCodeA) {
        this.innerBizName = innerBizName;
        this.innerBizTitle = innerBizTitle;
        this.innerBizContent = innerBizContent;
        this.innerBizState = innerBizState;
        this.innerBizStateDesc = innerBizStateDesc;
        this.innerTargetUri = innerTargetUri;
        this.typeCodeB = typeCodeB;
        this.typeCodeA = typeCodeA;
    }

    public String getInnerBizName() {
        return innerBizName;
    }

    public String getInnerBizTitle() {
        return innerBizTitle;
    }

    public String getInnerBizContent() {
        return innerBizContent;
    }

    public int getInnerBizState() {
        return innerBizState;
    }

    public String getInnerBizStateDesc() {
        return innerBizStateDesc;
    }

    public String getInnerTargetUri() {
        return innerTargetUri;
    }

    public int getTypeCodeB() {
        return typeCodeB;
    }

    public int getTypeCodeA() {
        return typeCodeA;
    }
}
