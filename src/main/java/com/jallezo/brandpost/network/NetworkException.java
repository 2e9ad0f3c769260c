/*
 * Exception that carries the details of a failed HTTP call: the raw body, a status code, an error
 * type string and the OkHttp Response when there is one. The constructors set only the message,
 * cause and response. Body, status and type are filled in through setters, and markCancelled sets
 * the type to "requestCancelledError".
 */
package com.jallezo.brandpost.network;

import com.google.gson.Gson;

import okhttp3.Response;

public class NetworkException extends Exception {
    public String responseBody;
    /**
     * Stays 0 unless setStatusCode is called.
     */
    public int statusCode = 0;
    public String errorType;
    public Response response;

    public String getResponseBody() {
        return responseBody;
    }

    /**
     * Parses the stored body with Gson. A malformed body is caught and returns null, and a null
     * body also yields null.
     */
    public <T> T parseBody(Class<T> modelClass) {
        try {
            return (T) new Gson().fromJson(responseBody, modelClass);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public Response getResponse() {
        return response;
    }

    public void markCancelled() {
        errorType = "requestCancelledError";
    }

    public void setResponseBody(String response) {
        responseBody = response;
    }

    public void setStatusCode(int status) {
        statusCode = status;
    }

    public void setErrorType(String error) {
        errorType = error;
    }

    public NetworkException() {
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps the response but leaves the message and cause null.
     */
    public NetworkException(Response response) {
        this.response = response;
    }

    public NetworkException(Response response, Throwable cause) {
        super(cause);
        this.response = response;
    }

    public NetworkException(String message, Response response) {
        super(message);
        this.response = response;
    }

    public NetworkException(String message, Response response, Throwable cause) {
        super(message, cause);
        this.response = response;
    }
}
