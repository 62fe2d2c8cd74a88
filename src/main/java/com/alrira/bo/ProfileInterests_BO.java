/*
 * Plain holder for three string values, a name, an interest and its id, set and read through
 * accessors with no checks.
 */
package com.alrira.bo;

public class ProfileInterests_BO {

    private String Name;
    private String Interest;
    private String InterestId;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInterest() {
        return Interest;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public String getInterestId() {
        return InterestId;
    }

    public void setInterestId(String interestId) {
        InterestId = interestId;
    }
}
