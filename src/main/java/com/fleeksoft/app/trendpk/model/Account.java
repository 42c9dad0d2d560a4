/*
 * Maps a user profile through bean getters and setters: a nested Subscription for payment state,
 * the referral link, and a count of installs it brought.
 */
package com.fleeksoft.app.trendpk.model;

import java.util.Date;

/**
 * The user's profile (user/{uid}): the subscription, the invite link and the installs it brought.
 */
public class Account {

    private Subscription payment;
    private String referLink;
    /**
     * A boxed Long, so an unset count is null rather than 0; unboxing it without a check throws
     * NullPointerException.
     */
    private Long referralInstalls;

    public Subscription getPayment() {
        return payment;
    }

    public void setPayment(Subscription payment) {
        this.payment = payment;
    }

    public String getReferLink() {
        return referLink;
    }

    public void setReferLink(String referLink) {
        this.referLink = referLink;
    }

    public Long getReferralInstalls() {
        return referralInstalls;
    }

    public void setReferralInstalls(Long referralInstalls) {
        this.referralInstalls = referralInstalls;
    }

    /**
     * Static, so it can be created on its own, without an Account instance.
     */
    public static class Subscription {

        private boolean paid;
        /**
         * Unset dates stay null, and paid alone does not say whether expireDate has passed.
         */
        private Date purchaseDate;
        private Date expireDate;
        /**
         * Stored as plain int codes; this class gives them no names or ranges.
         */
        private int subscriptionMethod;
        private int subscriptionType;

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public Date getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(Date purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public Date getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(Date expireDate) {
            this.expireDate = expireDate;
        }

        public int getSubscriptionMethod() {
            return subscriptionMethod;
        }

        public void setSubscriptionMethod(int subscriptionMethod) {
            this.subscriptionMethod = subscriptionMethod;
        }

        public int getSubscriptionType() {
            return subscriptionType;
        }

        public void setSubscriptionType(int subscriptionType) {
            this.subscriptionType = subscriptionType;
        }
    }
}
