/*
 * Holds eight boolean flags for a test-case view, each bound by JAXB through its annotated setter,
 * so the root element carries one child element per flag. The fields are package-private and
 * unannotated, so only the getter and setter pairs are bound. A flag whose element is absent when
 * reading keeps its default of false.
 */
package support.xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ViewTestCaseClass {
    boolean noPromotion;
    boolean ballots;
    boolean voteSubmitted;
    boolean voteSummary;
    boolean comments;
    boolean override;
    boolean complete;
    boolean isPositive;
    
    /**
     * Both the getter isPositive and the setter setPositive name the property positive, so its
     * element is positive, not isPositive.
     */
    public boolean isPositive(){
        return isPositive;
    }

    @XmlElement
    public void setPositive(boolean isPositive) {
        this.isPositive = isPositive;
    }

    public boolean isNoPromotion(){
        return noPromotion;
    }

    @XmlElement
    public void setNoPromotion(boolean noPromotion) {
        this.noPromotion = noPromotion;
    }

    public boolean isBallots(){
        return ballots;
    }

    @XmlElement
    public void setBallots(boolean ballots) {
        this.ballots = ballots;
    }

    public boolean isVoteSubmitted(){
        return voteSubmitted;
    }

    @XmlElement
    public void setVoteSubmitted(boolean voteSubmitted) {
        this.voteSubmitted = voteSubmitted;
    }
        
    public boolean isVoteSummary(){
        return voteSummary;
    }

    @XmlElement
    public void setVoteSummary(boolean voteSummary) {
        this.voteSummary = voteSummary;
    }
        
    public boolean isComments(){
        return comments;
    }

    @XmlElement
    public void setComments(boolean comments) {
        this.comments = comments;
    }
    
    public boolean isOverride(){
        return override;
    }

    @XmlElement
    public void setOverride(boolean override) {
        this.override = override;
    }
    
    public boolean isComplete(){
        return complete;
    }

    @XmlElement
    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
