/*
 * Serializable holder for one product's fields, all kept as strings and stored or returned
 * unchanged by plain accessors. No serialVersionUID is declared, so the JVM computes one from the
 * class structure. Adding, removing or renaming fields therefore makes data serialized earlier
 * fail to deserialize.
 */
package com.alrira.bo;

import java.io.Serializable;

public class Product_BO implements Serializable {
    /**
     * Capitalized field names are kept as they are; the setters assign to them without this,
     * because the parameter names differ in case.
     */
    private String PKProductId;
    private String ProductName;
    private String Description;
    private String ProductType;
    private String prodCompanyName;
    private String prodCompanyId;
    private String prospect;
    private String imageURL;
    /**
     * Stored as a string with no date parsing, so sorting by it is textual.
     */
    private String createdDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getPKProductId() {
        return PKProductId;
    }

    public void setPKProductId(String PKProductId) {
        this.PKProductId = PKProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getProdCompanyName() {
        return prodCompanyName;
    }

    public void setProdCompanyName(String prodCompanyName) {
        this.prodCompanyName = prodCompanyName;
    }

    public String getProdCompanyId() {
        return prodCompanyId;
    }

    public void setProdCompanyId(String prodCompanyId) {
        this.prodCompanyId = prodCompanyId;
    }

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
