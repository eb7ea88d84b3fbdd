// Stand-in for Baidu OCR's IDCardResult (com.baidu.ocr.sdk.model): the fields of a recognised
// ID card.
package com.baidu.ocr.sdk.model;

/**
 * Nothing sets these fields here, so getters return null, unlike the SDK's parsed result.
 */
public class IDCardResult {
    private Word address;
    private Word idNumber;
    private Word birthday;
    private Word name;
    private Word gender;
    private Word ethnic;
    private Word signDate;
    private Word expiryDate;
    private Word issueAuthority;

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }
}
