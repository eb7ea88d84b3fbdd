/*
 * Maps each module to the fully qualified name of the class that implements it, taken from the
 * class itself so that a rename or move keeps the string right. Each MODULE_X_CLASS pairs with
 * MODULE_X in H5ModuleNameConfig; blueTooth has no entry here.
 */
package com.obtatro.webapp.fastandroid.webui.config;

import com.obtatro.webapp.fastandroid.webui.module.AddressGPSModule;
import com.obtatro.webapp.fastandroid.webui.module.BaiDuOCRModule;
import com.obtatro.webapp.fastandroid.webui.module.BaiDuScanFaceModule;
import com.obtatro.webapp.fastandroid.webui.module.BasicPartsModule;
import com.obtatro.webapp.fastandroid.webui.module.DrugAssistantModule;
import com.obtatro.webapp.fastandroid.webui.module.EaseMediaModule;
import com.obtatro.webapp.fastandroid.webui.module.JShareModule;
import com.obtatro.webapp.fastandroid.webui.module.LoginStausModule;
import com.obtatro.webapp.fastandroid.webui.module.PayPlatformModule;
import com.obtatro.webapp.fastandroid.webui.module.PhotoModule;
import com.obtatro.webapp.fastandroid.webui.module.QRCodeModule;
import com.obtatro.webapp.fastandroid.webui.module.RecordModule;

/**
 * The fields are instance members, not static, so a caller needs an instance of this class to read
 * them.
 */
public class H5ImplementClassConfig {
    /**
     * getName yields the binary name that Class.forName accepts, which is the form
     * SuperFactory.dealModule loads; the class also needs a public constructor taking one Activity
     * to be built there.
     */
    public final String MODULE_PHOTO_CLASS = PhotoModule.class.getName();
    public final String MODULE_FACE_CLASS = BaiDuScanFaceModule.class.getName();
    public final String MODULE_AUDIORECORD_CLASS = RecordModule.class.getName();
    public final String MODULE_IM_CLASS = EaseMediaModule.class.getName();
    public final String MODULE_QRCODE_CLASS = QRCodeModule.class.getName();
    public final String MODULE_CARDSCAN_CLASS = BaiDuOCRModule.class.getName();
    public final String MODULE_DATABASE_CLASS = "dataBase";
    public final String MODULE_LOGIN_CLASS = LoginStausModule.class.getName();
    public final String MODULE_DRUG_ASSISTANT_CLASS = DrugAssistantModule.class.getName();
    public final String MODULE_ADDRESS_GPS_CLASS = AddressGPSModule.class.getName();
    public final String MODULE_SHARE_TO_CLASS = JShareModule.class.getName();
    public final String MODULE_PAY_CLASS = PayPlatformModule.class.getName();
    public final String MODULE_BASIC_PARTS_CLASS = BasicPartsModule.class.getName();
}
