/*
 * Response for a live-company query: the base code, message and uuid plus a list of
 * CompanyLiveInfo entries, which HttpCallBack's Gson pass fills in.
 */
package com.bratelio.leyaoxiu2.live.protocol.company;

import com.bratelio.leyaoxiu2.live.protocol.base.BaseHttpResp;

import java.util.List;

//查询在播公司c端信息
public class QueryCompanyLiveInfoResp extends BaseHttpResp {

    @Override
    public String toString() {
        // Prints only the list, leaving out the inherited code, message and uuid.
        return "QueryCompanyLiveInfoResp{" +
                "companyLiveInfos=" + companyLiveInfos +
                '}';
    }

    private List<CompanyLiveInfo> companyLiveInfos;

    public List<CompanyLiveInfo> getCompanyLiveInfos() {
        return companyLiveInfos;
    }

    public void setCompanyLiveInfos(List<CompanyLiveInfo> companyLiveInfos) {
        this.companyLiveInfos = companyLiveInfos;
    }

}
