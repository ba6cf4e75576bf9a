package com.hihonor.iap.core.bean.retentiondialog;

import java.util.List;

/**
 * A questionnaire of the retention dialog: its type, its title and the options the user picks from.
 */
public class QuestionnaireListResult {
    private String type;

    private String title;

    private List<QuestionnaireOption> optionList;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionnaireOption> getOptionList() {
        return optionList;
    }

    /**
     * One option: its id, its text and its type (a fixed choice or free text).
     */
    public static class QuestionnaireOption {
        private String id;

        private String content;

        private String type;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
