/*
 * Empty supertype shared by most request bodies in the request package.
 */
package com.galvavex.app.api;

public class BaseRequest {
}
