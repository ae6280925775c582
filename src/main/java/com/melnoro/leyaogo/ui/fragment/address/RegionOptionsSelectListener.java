/*
 * Copies a three-level picker selection into a ModifyAddressFragment. It reads the province, city
 * and district from the fragment's lists by the chosen indices, writes their names and IDs into
 * the fragment's package-private fields, and shows the joined names in the region row.
 */
package com.melnoro.leyaogo.ui.fragment.address;

import com.taldavio.convenientlog.CLog;
import com.taldavio.pickerview.OptionsPickerView;

class RegionOptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    /**
     * The lists are read from this fragment and its fields are written; it must be set before any
     * selection arrives.
     */
    ModifyAddressFragment fragment;

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // Any exception, such as an index past the end of a list, is caught and only logged, and
        // fields already written stay changed. Example: with options1 = 2 and an empty city list
        // for province 2, cityName and cityId become empty strings instead of reading options2.
        try {
            this.fragment.provinceName = this.fragment.provinceList.get(options1).getName();
            this.fragment.provinceId = this.fragment.provinceList.get(options1).getId();
            this.fragment.cityName = this.fragment.cityList.get(options1).size() == 0?"":this.fragment.cityList.get(options1).get(options2).getName();
            this.fragment.cityId = this.fragment.cityList.get(options1).size() == 0?"":this.fragment.cityList.get(options1).get(options2).getId();
            this.fragment.districtName = this.fragment.districtList.get(options1).get(options2).size() == 0?"":this.fragment.districtList.get(options1).get(options2).get(options3).getName();
            this.fragment.districtId = this.fragment.districtList.get(options1).get(options2).size() == 0?"":this.fragment.districtList.get(options1).get(options2).get(options3).getId();
            CLog.logWithTag("jdoe", new Object[]{"province=" + this.fragment.provinceId + "city=" + this.fragment.cityId + "area=" + this.fragment.districtId});
            StringBuilder builder = new StringBuilder(this.fragment.provinceName);
            builder.append(" ").append(this.fragment.cityName).append(" ").append(this.fragment.districtName);
            this.fragment.mModifyViews.get(2).setModifyEditText(builder.toString());
        } catch (Exception e) {
            CLog.logError(e.toString());
        }

    }

    @Override
    public void onOptionsChanged(int options1, int option2, int options3) {
    }
}
