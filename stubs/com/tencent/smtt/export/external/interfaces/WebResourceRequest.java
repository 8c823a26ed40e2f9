// Stand-in for the Tencent X5 WebResourceRequest (com.tencent.smtt.export.external.interfaces): the request a page navigates to; only a parameter type here.
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here; X5's interface has getUrl and more.
 */
public interface WebResourceRequest {
}
