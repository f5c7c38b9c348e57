package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Stand-in for the rilixtech country code picker (not served): a plain view that shows the
 * calling code of the country it is set to, taken from libphonenumber's metadata.
 */
public class CountryCodePicker extends AppCompatTextView {

    private int code;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountryForNameCode("US");
    }

    public void setCountryForNameCode(String nameCode) {
        int found = PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode == null ? "" : nameCode.toUpperCase());
        code = found != 0 ? found : 1;
        setText("+" + code);
    }

    public String getSelectedCountryCode() {
        return String.valueOf(code);
    }
}
