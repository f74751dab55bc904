/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.welrinia.bhagwan.models;

public class Member_of_Community_DAO {
}
