/*
 * Declares an empty model type with no fields or methods, so its instances carry no data.
 */
package com.welritor.chemist.api.model;

public class BatchDataBean {
}
