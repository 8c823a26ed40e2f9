/*
 * Logout response whose Data is an untyped list, read without a bean for its elements.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class LogoutResponse extends BaseResult {

    public List<?> Data;
}
