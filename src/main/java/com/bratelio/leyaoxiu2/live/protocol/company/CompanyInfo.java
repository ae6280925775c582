/*
 * Plain data holder for one company entry: an identifier, a name, a description, an image URL, a
 * live flag and a head count, each with a getter and setter, plus a toString for logs. All fields
 * are boxed or reference types, so any of them stays null when the source leaves it out. Callers
 * that unbox liveState or peoples must handle null.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

//企业信息
public class CompanyInfo {
    private String companyId;
    private String companyName;
    private String companyDes;
    private String imgUrl;
    /**
     * Boolean rather than boolean, so null means not set, and unboxing it in a condition throws a
     * NullPointerException.
     */
    private Boolean liveState;
    /**
     * Long here, while CompanyLiveInfo keeps its peoples count as an Integer, so copying between
     * the two needs a conversion.
     */
    private Long peoples;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyDes() {
        return companyDes;
    }

    public void setCompanyDes(String companyDes) {
        this.companyDes = companyDes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Boolean getLiveState() {
        return liveState;
    }

    public void setLiveState(Boolean liveState) {
        this.liveState = liveState;
    }

    public Long getPeoples() {
        return peoples;
    }

    public void setPeoples(Long peoples) {
        this.peoples = peoples;
    }

    @Override
    public String toString() {
        return "CompanyInfo{" +
                "companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyDes='" + companyDes + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", liveState=" + liveState +
                ", peoples=" + peoples +
                '}';
    }
}
