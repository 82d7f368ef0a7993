package com.tormerel.soe.config;

/**
 * Answers a REST request of the SOE.
 */
public interface ISoeResponseProvider {

   byte[] getSOEResponse(String operationInput);
}
