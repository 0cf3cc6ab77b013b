/*
 * A record of one balancing spec whose values are filled through the setters, either directly or
 * by copyFrom from a newer loaded copy, and turned into request parameters by toQueryString. The
 * session and the id are set once, by the constructor, and copyFrom leaves both alone, so a record
 * keeps its identity while its values are replaced. Sorting, inherited from BaseRecord, goes by
 * getName and then id, while equals and hashCode look at id only.
 */
package unnamed;

/**
 * Holds a balance or cache spec (type 16): the balancing algorithm, stickiness, header
 * translation, cookie matching and health check settings. Identity rests on id alone.
 */
public class BalanceSpec extends BaseRecord
    implements Identifiable, Flag, Sentinel
{

    /**
     * An id of -1 is sent as an empty _iid value; any other id is sent as it is and also serves as
     * the hash code.
     */
    public int id;
    public String name;
    public int algorithm;
    public int stickyMode;
    public int headerTranslation;
    public int cookieCompareAlgorithm;
    public String cookieText;
    /**
     * The Integer fields may be null; toQueryString then sends their parameter with nothing after
     * the equals sign, while the int fields always send a number.
     */
    public Integer cookieOffset;
    public Integer cookieLength;
    public Integer cookieDuration;
    public int healthCheckType;
    public Integer healthPeriod;
    public Integer healthRetries;
    public Integer healthTimeout;
    public String healthUri;
    public boolean throughCheck;
    /**
     * Sent in its toString form, encoded; null sends an empty _nhealthDestIpAddr.
     */
    public IpAddress healthDestIpAddr;
    /**
     * Assigned only by the constructor; copyFrom does not copy it and toQueryString does not send
     * it.
     */
    public final AppContext session;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getAlgorithm()
    {
        return algorithm;
    }

    public void setAlgorithm(int algorithm)
    {
        this.algorithm = algorithm;
    }

    public int getStickyMode()
    {
        return stickyMode;
    }

    public void setStickyMode(int stickyMode)
    {
        this.stickyMode = stickyMode;
    }

    public int getHeaderTranslation()
    {
        return headerTranslation;
    }

    public void setHeaderTranslation(int headerTranslation)
    {
        this.headerTranslation = headerTranslation;
    }

    public int getCookieCompareAlgorithm()
    {
        return cookieCompareAlgorithm;
    }

    public void setCookieCompareAlgorithm(int cookieCompareAlgorithm)
    {
        this.cookieCompareAlgorithm = cookieCompareAlgorithm;
    }

    public String getCookieText()
    {
        return cookieText;
    }

    public void setCookieText(String cookieText)
    {
        this.cookieText = cookieText;
    }

    public Integer getCookieOffset()
    {
        return cookieOffset;
    }

    public void setCookieOffset(Integer cookieOffset)
    {
        this.cookieOffset = cookieOffset;
    }

    public Integer getCookieLength()
    {
        return cookieLength;
    }

    public void setCookieLength(Integer cookieLength)
    {
        this.cookieLength = cookieLength;
    }

    public Integer getCookieDuration()
    {
        return cookieDuration;
    }

    public void setCookieDuration(Integer cookieDuration)
    {
        this.cookieDuration = cookieDuration;
    }

    public int getHealthCheckType()
    {
        return healthCheckType;
    }

    public void setHealthCheckType(int healthCheckType)
    {
        this.healthCheckType = healthCheckType;
    }

    public Integer getHealthPeriod()
    {
        return healthPeriod;
    }

    public void setHealthPeriod(Integer healthPeriod)
    {
        this.healthPeriod = healthPeriod;
    }

    public Integer getHealthRetries()
    {
        return healthRetries;
    }

    public void setHealthRetries(Integer healthRetries)
    {
        this.healthRetries = healthRetries;
    }

    public Integer getHealthTimeout()
    {
        return healthTimeout;
    }

    public void setHealthTimeout(Integer healthTimeout)
    {
        this.healthTimeout = healthTimeout;
    }

    public String getHealthUri()
    {
        return healthUri;
    }

    public void setHealthUri(String healthUri)
    {
        this.healthUri = healthUri;
    }

    public boolean isThroughCheck()
    {
        return throughCheck;
    }

    public void setThroughCheck(boolean throughCheck)
    {
        this.throughCheck = throughCheck;
    }

    public IpAddress getHealthDestIpAddr()
    {
        return healthDestIpAddr;
    }

    public void setHealthDestIpAddr(IpAddress healthDestIpAddr)
    {
        this.healthDestIpAddr = healthDestIpAddr;
    }

    public boolean equals(Object obj)
    {
        // Two records with the same id are equal even if every other field differs.
        if (obj != null && (obj instanceof BalanceSpec))
            return id == ((BalanceSpec) obj).getId();
        return false;
    }

    public int hashCode()
    {
        // Returning id keeps hashCode in step with equals: records with equal ids get equal
        // hashes.
        return id;
    }

    public int getId()
    {
        return id;
    }

    public int getObjectType()
    {
        // ObjectTypes.path maps this number to the value of the object= parameter in
        // toQueryString.
        return 16;
    }

    /**
     * Every field is sent, add or set alike; an unset optional number or address goes as an
     * empty value.
     */
    public String toQueryString(boolean includeAll)
    {
        // The buffer grows on its own if the name, cookie text and URI push the string past 512
        // characters.
        StringBuffer strbuf = new StringBuffer(512);
        strbuf.append("object=");
        strbuf.append(ObjectTypes.path(getObjectType()));
        strbuf.append("&_iid=");
        // For example, id 7 gives "&_iid=7", while id -1 gives "&_iid=" followed directly by the
        // next parameter.
        if (id != -1)
            strbuf.append(id);
        // In this method the letter after the underscore follows the field's kind: W for text, i
        // for whole numbers, b for the flag, n for the address.
        strbuf.append("&_Wname=");
        // Text values go through QueryEncoder.encode before being appended; the numbers are
        // appended as they are.
        strbuf.append(QueryEncoder.encode(name));
        strbuf.append("&_ialgorithm=");
        strbuf.append(algorithm);
        strbuf.append("&_istickyMode=");
        strbuf.append(stickyMode);
        strbuf.append("&_iheaderTranslation=");
        strbuf.append(headerTranslation);
        strbuf.append("&_icookieCompareAlgorithm=");
        strbuf.append(cookieCompareAlgorithm);
        strbuf.append("&_WcookieText=");
        strbuf.append(QueryEncoder.encode(cookieText));
        strbuf.append("&_icookieOffset=");
        if (cookieOffset != null)
            strbuf.append(cookieOffset);
        strbuf.append("&_icookieLength=");
        if (cookieLength != null)
            strbuf.append(cookieLength);
        strbuf.append("&_icookieDuration=");
        if (cookieDuration != null)
            strbuf.append(cookieDuration);
        strbuf.append("&_ihealthCheckType=");
        strbuf.append(healthCheckType);
        strbuf.append("&_ihealthPeriod=");
        if (healthPeriod != null)
            strbuf.append(healthPeriod);
        strbuf.append("&_ihealthRetries=");
        if (healthRetries != null)
            strbuf.append(healthRetries);
        strbuf.append("&_ihealthTimeout=");
        if (healthTimeout != null)
            strbuf.append(healthTimeout);
        strbuf.append("&_WhealthUri=");
        strbuf.append(QueryEncoder.encode(healthUri));
        strbuf.append("&_bthroughCheck=");
        // The flag goes as the character 1 or 0; true gives "&_bthroughCheck=1".
        strbuf.append(throughCheck ? '1' : '0');
        strbuf.append("&_nhealthDestIpAddr=");
        if (healthDestIpAddr != null)
            strbuf.append(QueryEncoder.encode(healthDestIpAddr.toString()));
        // The result starts with "object=" and joins the parameters with "&", with no leading "?"
        // and nothing after the last value.
        return strbuf.toString();
    }

    public void copyFrom(Object obj)
    {
        // Copies every field except id and session, then fires one change event.
        if (obj != null && obj != this && (obj instanceof BalanceSpec))
        {
            BalanceSpec other = (BalanceSpec) obj;
            setName(other.getName());
            setAlgorithm(other.getAlgorithm());
            setStickyMode(other.getStickyMode());
            setHeaderTranslation(other.getHeaderTranslation());
            setCookieCompareAlgorithm(other.getCookieCompareAlgorithm());
            setCookieText(other.getCookieText());
            setCookieOffset(other.getCookieOffset());
            setCookieLength(other.getCookieLength());
            setCookieDuration(other.getCookieDuration());
            setHealthCheckType(other.getHealthCheckType());
            setHealthPeriod(other.getHealthPeriod());
            setHealthRetries(other.getHealthRetries());
            setHealthTimeout(other.getHealthTimeout());
            setHealthUri(other.getHealthUri());
            setThroughCheck(other.isThroughCheck());
            // The setters assign references, so after the copy both records share the same
            // IpAddress and Integer objects.
            setHealthDestIpAddr(other.getHealthDestIpAddr());
            // fireChanged runs once, after every setter, and is not called from the setters
            // themselves.
            fireChanged();
        }
    }

    /**
     * owner becomes the session and i becomes the id; a record built with -1 sends an empty _iid.
     */
    public BalanceSpec(AppContext owner, int i)
    {
        session = owner;
        id = i;
    }
}
