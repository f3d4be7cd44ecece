/*
 * Body for Service.verify holding name and cardId; it is the only request class here that does not
 * extend BaseRequest.
 */
package com.galvavex.app.api.request;

public class VerifyRequest {
    private String name;
    private String cardId;

    public VerifyRequest(String name, String cardId) {
        this.name = name;
        this.cardId = cardId;
    }
}
