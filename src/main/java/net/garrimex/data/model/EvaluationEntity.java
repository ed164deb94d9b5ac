/*
 * Carries the settings for a service evaluation prompt: a tip line, texts for the satisfied and
 * dissatisfied ends, a default star count and a list of selectable detail options. Each field
 * starts with a built-in default, so an instance can be used before any setter runs, and a caller
 * can overwrite each one. DetailBean pairs an id and a message with a selection flag.
 */
package net.garrimex.data.model;

import java.util.ArrayList;
import java.util.List;

public class EvaluationEntity {

    private String tip = "请对我们的服务进行评价";
    private String like = "非常满意";
    private String dislike = "很不满意";
    /**
     * Starts at 3, and setDetailStar stores any int with no range check.
     */
    private int detailStar = 3;
    private String new_cov;
    /**
     * Starts as an empty list, so getDetail returns non-null until setDetail is passed null.
     * getDetail returns this same list, so adding to it changes this object.
     */
    private List<DetailBean> detail = new ArrayList<>();

    public List<DetailBean> getDetail() {
        return detail;
    }

    public int getDetailStar() {
        return detailStar;
    }

    public String getDislike() {
        return dislike;
    }

    public String getLike() {
        return like;
    }

    public String getNew_cov() {
        return new_cov;
    }

    public String getTip() {
        return tip;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setDetailStar(int detailStar) {
        this.detailStar = detailStar;
    }

    public void setDislike(String dislike) {
        this.dislike = dislike;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setNew_cov(String new_cov) {
        this.new_cov = new_cov;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public static class DetailBean {

        private int id;
        private String msg;
        /**
         * Starts false and changes only through setSelected, and JavaBeans tools see its property
         * as "selected".
         */
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
