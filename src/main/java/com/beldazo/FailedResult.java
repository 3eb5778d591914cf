/*
 * Class whose only behaviour is a toString that returns the text Failed.
 */
package com.beldazo;

public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
