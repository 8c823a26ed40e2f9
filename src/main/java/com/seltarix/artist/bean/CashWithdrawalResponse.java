/*
 * Cash withdrawal response whose Data is a wildcard list, so any elements come back without a
 * typed bean.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class CashWithdrawalResponse extends BaseResult {

    public List<?> Data;
}
