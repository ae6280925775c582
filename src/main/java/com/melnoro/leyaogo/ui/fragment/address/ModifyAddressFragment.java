/*
 * Shows a form for adding a receiving address or for editing or deleting an existing one, and
 * sends the result to the server through AddressApi. loadData sets up the four rows and starts
 * GetAddressListTask. That task reads the region lists from Utils and, if any list is missing or
 * empty, hands over to ParseTask to load them; either path ends in showSelectedRegion, which fills
 * the region row and marks the data loaded. Region choices come in as EventBus events of types
 * 1491 and 1488, or through RegionOptionsSelectListener writing the package-private fields; both
 * set the province, city and district IDs that the add and update requests send. The static
 * CacheConfig positions record which list entries are selected and decide which sublists
 * onItemClick hands to the selection dialog. The submit view is unclickable while a request is
 * running, and each request callback re-enables it.
 */
package com.melnoro.leyaogo.ui.fragment.address;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.pickerview.OptionsPickerView;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.CacheConfig;
import com.melnoro.leyaogo.http.api.AddressApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.entity.BaseBean;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.address.RegionBean;
import com.melnoro.leyaogo.model.response.address.SelectBean;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.AddressUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.SelectCityDialog;
import com.melnoro.leyaogo.view.widgets.ModifyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing ModifyView.OnItemClickListener lets taps on the region row (index 2) reach
 * onItemClick.
 */
public class ModifyAddressFragment extends BaseOkHttpFragment implements ModifyView.OnItemClickListener {
    @BindView(R.id.tv_add_address)
    RoundTextView mRoundTextView;
    @BindView(R.id.switch_use_default)
    public SwitchCompat mSwitchCompat;
    /**
     * The other methods address these rows by index in this order: 0 name, 1 phone, 2 region, 3
     * detail.
     */
    @BindViews({R.id.mv_receive_name, R.id.mv_phone, R.id.mv_city, R.id.mv_address})
    public List<ModifyView> mModifyViews;
    private SelectCityDialog cityDialog;
    /**
     * Only the end of showSelectedRegion sets this to true, and both loading tasks reset it to
     * false while they run; onItemClick will not open the dialog until it is true.
     */
    private boolean cityDataLoaded;
    private boolean isEditMode;
    /**
     * Holds whether the address was the default when the screen opened; update and delete use it
     * to decide whether the locally saved default must be cleared.
     */
    private boolean isDefaultAddress;
    private Address address;
    private OptionsPickerView optionsPickerView;
    /**
     * These are package-private so RegionOptionsSelectListener can write them. Event 1488 sets
     * cityId or districtId to null when a higher level is picked again.
     */
    String provinceId;
    String cityId;
    String districtId;
    /**
     * Only showSelectedRegion and event 1491 set these, each time as a group, so a partial pick in
     * the dialog never overwrites them.
     */
    private String cachedProvinceId;
    private String cachedCityId;
    private String cachedDistrictId;
    /**
     * The region tree is indexed by province, then by province and city, then by province, city
     * and district; both loading tasks fill these lists.
     */
    ArrayList<BaseBean> provinceList;
    ArrayList<ArrayList<BaseBean>> cityList;
    ArrayList<ArrayList<ArrayList<BaseBean>>> districtList;
    private long userId;
    private long supplierId;
    private AsyncTask<Void, Void, Boolean> addressListTask;
    private AsyncTask<Void, Void, Void> parseTask;
    /**
     * These names are joined with spaces in the region row; picking a higher level again resets
     * the lower names to this same starting text.
     */
    String provinceName = "请选择";
    String cityName = "请选择";
    String districtName = "请选择";

    /**
     * The address is stored only in edit mode; initViews reads it back under "data" and expects it
     * to be there whenever "change" is true.
     */
    public static ModifyAddressFragment newInstance(boolean isEditMode, Address address) {
        Bundle args = new Bundle();
        args.putBoolean("change", isEditMode);
        if (isEditMode) {
            args.putSerializable("data", address);
        }
        ModifyAddressFragment fragment = new ModifyAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_address;
    }

    @Override
    protected void initViews() {
        // These positions are static and so carry over from earlier screens; -1 means nothing is
        // chosen, so onItemClick starts the dialog at the first entries.
        CacheConfig.provincePosition = -1;
        CacheConfig.cityPosition = -1;
        CacheConfig.districtPosition = -1;
        // A missing "change" argument counts as edit mode.
        isEditMode = getArguments().getBoolean("change", true);
        if (isEditMode) {
            address = (Address) getArguments().getSerializable("data");
            isDefaultAddress = address.getIsDefault() == 1;
            // In edit mode the toolbar gets a right-hand action whose click reaches onRightClick
            // and deletes the address.
            setupToolbar(getString(R.string.modify_receive_address), "", getString(R.string.modify_delete), 0, 0, 0, 0);
        } else {
            setToolbarTitle(getString(R.string.modify_receive_address_add));
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mModifyViews.get(0).hideIcon();
        mModifyViews.get(0).setName(getString(R.string.modify_name));
        mModifyViews.get(1).hideIcon();
        mModifyViews.get(1).setName(getString(R.string.modify_phone));
        // The phone row takes phone-keyboard input of at most 11 characters; onClick still checks
        // the value with CheckUtils.isValidPhone.
        mModifyViews.get(1).setModifyEtInputType(InputType.TYPE_CLASS_PHONE);
        mModifyViews.get(1).setModifyEtLength(11);
        mModifyViews.get(2).showIcon();
        mModifyViews.get(2).setName(getString(R.string.modify_city));
        // The region row can't be typed into; tapping it calls onItemClick(2), which opens the
        // selection dialog.
        mModifyViews.get(2).setModifyFocusable(false);
        mModifyViews.get(2).setOnItemClickListener(this,2);
        mModifyViews.get(3).hideIcon();
        mModifyViews.get(3).setName(getString(R.string.modify_detail));

        if (!isEditMode) {
            mModifyViews.get(0).setModifyHint(getString(R.string.modify_hint_name));
            mModifyViews.get(1).setModifyHint(getString(R.string.modify_hint_phone));
            mModifyViews.get(2).setModifyHint(getString(R.string.modify_hint_city));
            mModifyViews.get(3).setModifyHint(getString(R.string.modify_hint_detail));
        } else {
            // The region row is not prefilled here; showSelectedRegion writes it once the lists
            // are available.
            mModifyViews.get(0).setModifyEditText(address.getAdName());
            mModifyViews.get(1).setModifyEditText(address.getAdPhone());
            mModifyViews.get(3).setModifyEditText(address.getAddress());
            mSwitchCompat.setChecked(address.getIsDefault() == 1);
            // These start as the raw IDs of the stored address; showSelectedRegion replaces each
            // one with the list's ID when it finds a match.
            provinceId = address.getProvince();
            cityId = address.getCity();
            districtId = address.getArea();
            // Submit stays unclickable until showSelectedRegion has matched the stored region
            // against the lists and enabled it again.
            setSubmitEnabled(false);
        }
        // Loading runs asynchronously, so showSelectedRegion only runs in a later onPostExecute on
        // the main thread.
        startAddressListTask();
        supplierId = Utils.getSupplierId();
        userId = Utils.getUserLoginInfo().getUserId();
    }

    private void startAddressListTask() {
        addressListTask = new GetAddressListTask();
        addressListTask.execute();
    }

    private void addAddress() {
        // The switch becomes 1 or 0 for the request, and the same flag decides below whether the
        // response is stored as the local default.
        final int defaultFlag = mSwitchCompat.isChecked() ? 1 : 0;
        // The visible region text, the names joined by spaces, is what gets passed in the regionId
        // position.
        String regionId = mModifyViews.get(2).getModifyEditText();
        // Fall back to the last complete region selection
        if (cityId == null || districtId == null) {
            provinceId = cachedProvinceId;
            cityId = cachedCityId;
            districtId = cachedDistrictId;
        }
        // Whichever callback fires re-enables the submit view that onClick disabled before this
        // request went out.
        AddressApi.addUserAddress(mActivity, userId, supplierId, defaultFlag,
                mModifyViews.get(0).getModifyEditText(),
                mModifyViews.get(1).getModifyEditText(),
                provinceId, cityId, districtId, regionId, mModifyViews.get(3).getModifyEditText(), new DialogCallback<Address>(mActivity) {
                    @Override
                    public void onSuccess(Address address, Call call, Response response) {
                        // Only an address saved as default replaces the locally stored default.
                        if (defaultFlag == 1) {
                            cacheAddress(address);
                        }
                        // Event type 318 passes the address returned by the server to other
                        // subscribers.
                        EventBus.getDefault().post(new EventManager<Address>(318, address));
                        XToastUtils.showToast(getString(R.string.address_save_success));
                        setSubmitEnabled(true);
                        popBackDelayed();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base error handling runs first, then a specific failure toast; the
                        // screen stays open so the same form can be submitted again.
                        super.onError(call, response, e);
                        XToastUtils.showToast(getString(R.string.address_save_fail));
                        setSubmitEnabled(true);
                    }
                });
    }

    private void updateAddress() {
        final int defaultFlag = mSwitchCompat.isChecked() ? 1 : 0;
        // Needs edit mode, because address is only set then.
        long addressId = address.getAddressId();
        String regionId = mModifyViews.get(2).getModifyEditText();
        // Fall back to the last complete region selection
        if (cityId == null || districtId == null) {
            provinceId = cachedProvinceId;
            cityId = cachedCityId;
            districtId = cachedDistrictId;
        }
        AddressApi.updateUserAddress(mActivity, userId, supplierId, addressId, defaultFlag,
                mModifyViews.get(0).getModifyEditText(),
                mModifyViews.get(1).getModifyEditText(),
                provinceId, cityId, districtId, regionId, mModifyViews.get(3).getModifyEditText(), new DialogCallback<Address>(mActivity) {
                    @Override
                    public void onSuccess(Address address, Call call, Response response) {

                        if (defaultFlag == 1) {
                            cacheAddress(address);
                        }

                        // Example: the address was the default on entry and the switch is now off,
                        // so defaultFlag is 0 and the stored default is cleared; with the switch
                        // on, cacheAddress replaces the stored default instead.
                        if (isDefaultAddress && defaultFlag == 0) {
                            clearLocalCache();
                        }
                        EventBus.getDefault().post(new EventManager<Address>(318, address));
                        XToastUtils.showToast(getString(R.string.address_modify_success));
                        setSubmitEnabled(true);
                        popBackDelayed();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        XToastUtils.showToast(getString(R.string.address_modify_fail));
                        setSubmitEnabled(true);
                    }
                });
    }

    private void deleteAddress() {
        final long addressId = address.getAddressId();
        AddressApi.deleteUserAddress(mActivity, userId, supplierId, addressId,
                new DialogCallback<Address>(mActivity) {
                    @Override
                    public void onSuccess(Address address, Call call, Response response) {
                        // Deleting the address that was the default also drops the locally stored
                        // default.
                        if (isDefaultAddress) {
                            clearLocalCache();
                        }
                        // This posts type 321 with the address the screen was opened with, not the
                        // callback parameter, which shadows the field inside this method.
                        EventBus.getDefault().post(new EventManager<Address>(321, ModifyAddressFragment.this.address));
                        XToastUtils.showToast(getString(R.string.address_del_success));
                        setSubmitEnabled(true);
                        popBackDelayed();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        XToastUtils.showToast(getString(R.string.address_del_fail));
                        setSubmitEnabled(true);
                    }
                });
    }

    private void clearLocalCache() {
        // The clearing runs in the background through AsyncTaskUtils' serial pool, so the calling
        // callback does not wait for it.
        AsyncTaskUtils.executeOnSerialPool(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Utils.clearDefaultAddress();
                return null;
            }
        }, new Void[0]);
    }

    private void cacheAddress(Address address) {
        Utils.saveDefaultAddress(address);
    }

    private void setSubmitEnabled(boolean enabled) {
        // This is null after unbind, for example when a response arrives after the view has been
        // destroyed.
        if (mRoundTextView != null) {
            mRoundTextView.setClickable(enabled);
        }
    }

    final void popBack() {
        pop();
    }

    private void popBackDelayed() {
        // Pops the fragment 300 ms later instead of at once, unless the user has already left it:
        // then a pop would take away the screen beneath.
        ThreadPool.postDelayed(() -> { if (isAdded()) popBack(); }, 300);
    }

    @OnClick(R.id.tv_add_address)
    public void onClick(View view) {
        // The checks run in this order: name given, phone given, phone valid, region chosen,
        // detail given. The first one that fails shows its toast and nothing is sent.
        switch (view.getId()) {
            case R.id.tv_add_address:
                if (CheckUtils.isBlank(mModifyViews.get(0).getModifyEditText())) {
                    XToastUtils.showToast(getString(R.string.modify_name_warn));
                } else if (CheckUtils.isBlank(mModifyViews.get(1).getModifyEditText())) {
                    XToastUtils.showToast(getString(R.string.modify_phone_warn));
                } else if (!CheckUtils.isValidPhone(mModifyViews.get(1).getModifyEditText())) {
                    XToastUtils.showToast(getString(R.string.wrong_phone_number));
                    return;
                } else if (CheckUtils.isBlank(mModifyViews.get(2).getModifyEditText())) {
                    XToastUtils.showToast(getString(R.string.modify_province_warn));
                } else if (CheckUtils.isBlank(mModifyViews.get(3).getModifyEditText())) {
                    XToastUtils.showToast(getString(R.string.modify_detail_warn));
                } else {
                    if (isEditMode) {
                        updateAddress();
                    } else {
                        addAddress();
                    }
                    // Disabling the view right after starting the request stops extra taps from
                    // sending it again; the request callbacks re-enable it.
                    setSubmitEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // In add mode there is no address to delete, so only the base handling runs.
        if (isEditMode) {
            deleteAddress();
            setSubmitEnabled(false);
        }
    }

    @Override
    public void onItemClick(int pos) {
        switch (pos) {
            case 2: {
                // Until the lists are loaded and showSelectedRegion has run, a tap only shows a
                // loading toast.
                if (cityDataLoaded) {
                    // With provincePosition -1 and cityPosition -1 the dialog gets cityList.get(0)
                    // and districtList.get(0).get(0); with provincePosition 4 and cityPosition 2
                    // it gets cityList.get(4) and districtList.get(4).get(2).
                    cityDialog = SelectCityDialog.newInstance(new String[]{provinceName, cityName, districtName},
                            provinceList,
                            CacheConfig.provincePosition == -1 ? cityList.get(0) : cityList.get(CacheConfig.provincePosition),
                            CacheConfig.cityPosition == -1 ? districtList.get(0).get(0) : districtList.get(CacheConfig.provincePosition).get(CacheConfig.cityPosition));
                    hideSoftInput();
                    cityDialog.show(getFragmentManager(), "select_city");
                } else {
                    XToastUtils.showToast(mActivity.getResources().getString(R.string.loading_province_data));
                }
                break;
            }
            default:
                break;

        }
    }

    private void startParseTask() {
        parseTask = new ParseTask();
        parseTask.execute();
    }

    /**
     * In edit mode this looks up the stored province, city and area through AddressUtils, saving
     * each found index in CacheConfig and that entry's name and ID in the fields. Each level is
     * looked up only if its parent was found. Example: province found at 3, city at 1, area not
     * found, so districtName keeps its starting text and districtId keeps the raw area ID set in
     * loadData.
     */
    private void showSelectedRegion() {
        if (isEditMode) {
            // The view may be gone by the time a loading task finishes; returning here also leaves
            // cityDataLoaded false.
            if (mModifyViews == null)
                return;
            int option1 = -1, option2 = -1, option3 = -1;
            if (!CheckUtils.isBlank(address.getProvince())) {
                CacheConfig.provincePosition = option1 = AddressUtils.indexOfProvince(address.getProvince(), provinceList);
            }
            if (option1 != -1) {
                provinceName = Utils.getProvinceList().get(option1).getName();
                // The cached* IDs record the last complete selection that addAddress and
                // updateAddress fall back to.
                cachedProvinceId = provinceId = Utils.getProvinceList().get(option1).getId();
                if (!CheckUtils.isBlank(address.getCity())) {
                    CacheConfig.cityPosition = option2 = AddressUtils.indexOfCity(address.getCity(), option1, cityList);
                }
            } else {
                // The zero only feeds the log line below; the lookups have already acted on the -1
                // result.
                option1 = 0;
            }
            if (option2 != -1) {
                cityName = Utils.getCityList().get(option1).get(option2).getName();
                cachedCityId = cityId = Utils.getCityList().get(option1).get(option2).getId();
                if (!CheckUtils.isBlank(address.getArea())) {
                    CacheConfig.districtPosition = option3 = AddressUtils.indexOfCounty(address.getArea(), option1, option2, districtList);
                }
                if (option3 != -1) {
                    districtName = Utils.getDistrictList().get(option1).get(option2).get(option3).getName();
                    cachedDistrictId = districtId = Utils.getDistrictList().get(option1).get(option2).get(option3).getId();
                } else {
                    option3 = 0;
                }
            } else {
                option2 = 0;
            }
            CLog.logWithTag("jdoe", new Object[]{"index1 = " + option1 + "--index2 = " + option2 + "--index3 = " + option3});
            StringBuilder builder = new StringBuilder(provinceName);
            builder.append(" ").append(cityName).append(" ").append(districtName);
            if (mModifyViews == null)
                return;
            mModifyViews.get(2).setModifyEditText(builder.toString());
            // This is where edit mode makes submit clickable again after loadData disabled it.
            setSubmitEnabled(true);
        }
        // This is reached in add mode too, so the dialog can open as soon as the lists exist.
        cityDataLoaded = true;
    }

    @Override
    public void onLeftClick() {
        closePickerOrActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        closePickerOrActivity();
        // Returning true marks the back press as handled here.
        return true;
    }

    private void closePickerOrActivity() {
        // Back and the toolbar's left button first dismiss a picker that is showing; otherwise
        // they hand back handling to the activity.
        if (optionsPickerView != null && optionsPickerView.isShowing()) {
            optionsPickerView.dismiss();
        } else {
            mActivity.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (addressListTask != null) {
            // Cancelling keeps a task's onPostExecute from running on a destroyed fragment;
            // AsyncTask calls onCancelled in its place.
            addressListTask.cancel(true);
        }
        if (parseTask != null) {
            parseTask.cancel(true);
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // This is the name the screen reports when page statistics are enabled.
        return "PAddEditAddress";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // Type 1491 carries a finished selection: the three names and all three IDs, which also
        // become the cached fallback used at submit.
        if (event.getType() == 1491) {
            SelectBean bean = (SelectBean) event.getData();
            if (bean != null) {
                provinceName = bean.getProvinceName();
                cityName = bean.getCityName();
                districtName = bean.getDistinctName();
                cachedProvinceId = provinceId = bean.getProvinceId();
                cachedCityId = cityId = bean.getCityId();
                cachedDistrictId = districtId = bean.getDistinctId();
                if (mModifyViews.get(2) != null) {
                    mModifyViews.get(2).setModifyEditText(provinceName + " " + cityName + " " + districtName);
                }
            }
        } else if (event.getType() == 1488) {
            // Type 1488 carries one level picked inside the dialog. Page 2 is ignored here, and
            // these partial picks never touch the cached IDs.
            if (event.getData() == null || ((RegionBean) event.getData()).getPageIndex() == 2) return;
            RegionBean bean = (RegionBean) event.getData();
            if (bean != null) {
                switch (bean.getPageIndex()) {
                    // Example: the user picks a new province and leaves the dialog, so cityId is
                    // null; a later submit then falls back to all three cached IDs.
                    case 0:
                        provinceName = bean.getName();
                        provinceId = bean.getId();
                        cityName = "请选择";
                        districtName = "请选择";
                        cityId = null;
                        CacheConfig.cityPosition = -1;
                        CacheConfig.districtPosition = -1;
                        break;
                    // Picking a city clears only the district level.
                    case 1:
                        cityName = bean.getName();
                        cityId = bean.getId();
                        districtName = "请选择";
                        districtId = null;
                        CacheConfig.districtPosition = -1;
                        break;
                }
            }
        }
    }

    /**
     * This runs in the background and reads the three lists from Utils; any null or empty list
     * makes it return false.
     */
    private class GetAddressListTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // This blocks onItemClick while the lists are being replaced.
            cityDataLoaded = false;
            provinceList = Utils.getProvinceList();
            cityList = Utils.getCityList();
            districtList = Utils.getDistrictList();
            if (provinceList == null || provinceList.size() == 0 ||
                    cityList == null || cityList.size() == 0 ||
                    districtList == null || districtList.size() == 0) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean cacheAvailable) {
            super.onPostExecute(cacheAvailable);
            if (!cacheAvailable) {
                startParseTask();
            } else {
                showSelectedRegion();
            }
        }
    }

    /**
     * Loads the region data with AddressUtils.loadAddressData in the background, then re-reads the
     * three lists from Utils on the main thread before filling the region row.
     */
    private class ParseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            cityDataLoaded = false;
            AddressUtils.loadAddressData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            provinceList = Utils.getProvinceList();
            cityList = Utils.getCityList();
            districtList = Utils.getDistrictList();
            showSelectedRegion();
        }}
}
