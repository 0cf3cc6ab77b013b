/*
 * Maps each supported integer type code to four things: the attribute request string, the server
 * object path, an empty record instance, and the populator that fills that record from fetched
 * values. All four static methods switch over the same 27 codes (1 to 3, 5 to 11, 13 to 21, and
 * 24, 25, 28, 39, 42, 47, 67 and 68). Each throws IllegalArgumentException for any other code, so
 * a new type needs a case in every method. A record links back through its getObjectType, as
 * SubsystemInfo does when toQueryString asks path for its own code. No state is held, so calls may
 * come in any order.
 */
package unnamed;

import java.util.HashMap;

public class ObjectTypes implements Sentinel {
    /**
     * Returns the attributes to request for a type as want=<name> pairs joined by '&', with no
     * leading or trailing '&'. A caller combining the result with other parameters must add the
     * separator itself. Each list starts with want=id. Codes with no case, such as 4 or 12, fall
     * out of the switch to the throw below.
     */
    public static String attributeList(int objectType) {
        switch(objectType) {
          case 1:
            // For code 1 the names match the fields of SubsystemInfo one for one, in the order
            // they are declared. That includes fields such as swVersion, myPosition and masterA
            // that SubsystemInfo.toQueryString never sends back, so this list and that class need
            // to be changed together.
            return "want=id&want=redundancyType&want=primaryIpA&want=primaryIpB&want=defaultRouter&want=primaryMacA&want=primaryMacB&want=natEnabled&want=natAliasA&want=natAliasB&want=deviceNameA&want=deviceNameB&want=configSequence&want=setToA&want=myPosition&want=sysName&want=sysContact&want=sysLocation&want=sysUpTime&want=bootSequence&want=locale&want=notepad&want=swVersion&want=hwType&want=serialNumber&want=vridA&want=vridB&want=masterA&want=masterB&want=authType&want=password";
          case 2:
            return "want=id&want=serialNumber&want=macAddress&want=selectedPeer&want=configSequence&want=setToB";
          case 3:
            return "want=id&want=warmReset&want=warmResetSubsystem&want=resetToFactory&want=clearLog";
          case 5:
            return "want=id&want=requestCount&want=replyCount&want=enableSets&want=enableAuthTraps&want=getCommString&want=setCommString";
          case 6:
            return "want=id&want=ipAddress&want=trapCommString";
          case 7:
            return "want=id&want=name&want=zoneId";
          case 8:
            return "want=id&want=userGroupRef&want=serviceRef&want=accessLevel";
          case 9:
            return "want=id&want=name&want=vid&want=portType&want=portKind&want=portNumber&want=adminMedia&want=spanningTreeEnabled&want=operSpeed&want=operDuplex&want=operState&want=memberOf&want=lanPortGroupMemberRef&want=slbClientGroupMemberRef&want=slbServerGroupMemberRef&want=aggregateAlgorithm&want=aggregate1Ref&want=aggregate2Ref&want=aggregate3Ref&want=aggregate4Ref&want=primaryRef&want=secondaryRef&want=primaryPriority";
          case 10:
            // The longest list: code 10 requests a name, a port number and counter attributes only
            // (the rx, tx, ifIn and ifOut groups).
            return "want=id&want=name&want=portNumber&want=rxByteCount&want=rxFragment&want=rxUnderSize&want=rxOversize&want=rxJabber&want=rxAlignErrors&want=rxBadCRC&want=rxBroadcast&want=rxMulticast&want=rxUnicast&want=rxSize64&want=rxSize65to127&want=rxSize128to255&want=rxSize256to511&want=rxSize512to1023&want=rxSize1024to1518&want=txByteCount&want=txCarrierSense&want=txLateCollision&want=txExcessCollision&want=txDeferred&want=txOneCollision&want=txMultCollision&want=txCollisions&want=txDataErrors&want=txSqeErrors&want=txBroadcast&want=txMulticast&want=txUnicast&want=ifInOctets&want=ifInUcastPkts&want=ifInNUcastPkts&want=ifInDiscards&want=ifInErrors&want=ifInUnknownProtos&want=ifOutOctets&want=ifOutUcastPkts&want=ifOutNUcastPkts&want=ifOutDiscards&want=ifOutErrors";
          case 11:
            return "want=id&want=addressA&want=addressB&want=lanPortGroupRef&want=floatingAddressA&want=floatingAddressB&want=routeId";
          case 13:
            return "want=id&want=name&want=firstIp&want=lastIp&want=zoneId&want=userGroupRef&want=primaryPosition&want=cacheType&want=origin&want=adminStatus&want=operStatus&want=downReason&want=weight&want=clientByteCount&want=clientPktCount&want=serverByteCount&want=serverPktCount&want=currentConnections&want=totalConnections&want=counterTimeStamp";
          case 14:
            return "want=id&want=name&want=encapsulatingProtocol&want=defaultCodepoint&want=annotation&want=defaultBalanceSpec&want=defaultCacheSpec&want=flowTimeout&want=cacheable&want=handlerId";
          case 15:
            return "want=id&want=name&want=serviceType&want=applicationRef&want=hostRef&want=actualCodepoint&want=balanceSpecRef&want=cacheSpecRef&want=virtualServiceRef&want=adminStatus&want=operStatus&want=downReason&want=weight&want=clientByteCount&want=clientPktCount&want=serverByteCount&want=serverPktCount&want=currentConnections&want=totalConnections&want=counterTimeStamp&want=balanceHCHandle&want=cacheHCHandle&want=healthCheckHandle&want=healthValue&want=healthStatus&want=availServerCount&want=serverAvailable&want=routeRef&want=physCacheCount&want=hostFirstIp&want=hostLastIp&want=hostName";
          case 16:
            return "want=id&want=name&want=algorithm&want=stickyMode&want=headerTranslation&want=cookieCompareAlgorithm&want=cookieText&want=cookieOffset&want=cookieLength&want=cookieDuration&want=healthCheckType&want=healthPeriod&want=healthRetries&want=healthTimeout&want=healthUri&want=throughCheck&want=healthDestIpAddr";
          case 17:
            return "want=id&want=remoteIp&want=tcpPort&want=internalState";
          case 18:
            return "want=id&want=listenerRef&want=tableId";
          case 19:
            return "want=id&want=midFlowAlgorithm&want=ipcRateLimit&want=nonIpFlowRecognition&want=enableZoneBcastLimit&want=disableGraphingIPCs&want=enableSecurityChecks&want=disableSessionIPCs&want=enableRtspInHttp&want=maxTopFlowInterval&want=maxCircuitInterval&want=sessionCircuitRatio&want=shortHashEnabled&want=enableArpSnooping&want=disableFlowTerm&want=tcpSynTimeout&want=arpAgeTime";
          case 20:
            return "want=id&want=localTime&want=utcTime&want=upTime&want=secondsFromUtc&want=timeZoneRef&want=daylightSavings&want=utcTimeString&want=setLocalTimeString";
          case 21:
            return "want=id&want=name&want=utcOffset";
          case 24:
            return "want=id&want=lanDFilter&want=smurfFilter&want=fraggleFilter&want=ftpRestrictedPortFilter&want=ftpBounceFilter&want=udpBombFilter&want=icmpRestrictions&want=ipSrcAddrRestrictions&want=ipSrcRouteFilter&want=ipOptionsFilter&want=synFloodMitigation&want=suspiciousThreshold&want=knownBadThreshold&want=serverIpThreshold&want=trustedThreshold&want=unknownTreatment&want=timeout&want=maxIcmpIpLength&want=fragRestrictions";
          case 25:
            return "want=id&want=versionName&want=protocol&want=autoReset&want=serverIp&want=accessName&want=accessPassword&want=pathName&want=lastFailure&want=cancelInstall&want=setActive&want=verifyInstalled&want=mfgCleanup&want=status&want=totalBytes&want=receivedBytes&want=dirName&want=activeOnReboot";
          case 28:
            return "want=id&want=name&want=hash1&want=hash2&want=hash3&want=hash4&want=hash5&want=accessLevel";
          case 39:
            return "want=id&want=name&want=clientByteCount&want=clientPktCount&want=serverByteCount&want=serverPktCount&want=counterTimeStamp&want=ignoreLinkStatus";
          case 42:
            return "want=id&want=name&want=zoneRef&want=reachable&want=disableFlooding&want=disableLearning&want=disableArpLearning&want=alwaysTrust&want=monitorMode&want=role";
          case 47:
            return "want=id&want=macAddr&want=adminZoneId&want=destFilter&want=srcFilter&want=cktFilter&want=macCkt&want=mtzFlags";
          case 67:
            return "want=id&want=protocolSpecification&want=priority&want=timeSinceTopChange&want=topChanges&want=designatedRoot&want=rootCost&want=rootPort&want=maxAge&want=helloTime&want=holdTime&want=forwardDelay&want=bridgeMaxAge&want=bridgeHelloTime&want=bridgeForwardDelay";
          case 68:
            // Code 68 requests a single attribute besides id; its path below is /oem/settings and
            // create builds a Settings record for it.
            return "want=id&want=mimicPollInterval";
        }

        // Reached only when no case matched, because every case returns; the message carries the
        // rejected code, e.g. "Unknown type constant: 4".
        throw new IllegalArgumentException("Unknown type constant: " + objectType);
    }

    /**
     * Returns the server-side object path for a type; SubsystemInfo.toQueryString prefixes it with
     * "object=", so code 1 yields "object=/oem/subsystem_info". The paths sit under several
     * different roots (/oem, /app, /as, /etc, /manage, /proto), so none can be derived from
     * another and each code needs its own case.
     */
    public static String path(int objectType) {
        switch(objectType) {
          case 1:
            return "/oem/subsystem_info";
          case 2:
            return "/oem/peer_devices";
          case 3:
            return "/oem/system_actions";
          case 5:
            return "/app/snmp/main";
          case 6:
            return "/app/snmp/trapAddresses";
          case 7:
            return "/oem/user_groups";
          case 8:
            return "/oem/access_maps";
          case 9:
            return "/as/lanPorts";
          case 10:
            return "/as/lan_port_statistics";
          case 11:
            return "/oem/local_ip_subnets";
          case 13:
            return "/oem/hosts";
          case 14:
            return "/oem/applications";
          case 15:
            return "/oem/application_services";
          case 16:
            return "/oem/balance_specs";
          case 17:
            return "/etc/listeners/listeners";
          case 18:
            return "/etc/listeners/registrations";
          case 19:
            return "/as/global";
          case 20:
            return "/etc/time/current_time";
          case 21:
            return "/etc/time/time_zones";
          case 24:
            return "/etc/attack_mitigation";
          case 25:
            return "/etc/software_upgrade";
          case 28:
            return "/manage/users";
          case 39:
            return "/as/port_cc_groups";
          case 42:
            return "/as/lan_port_groups";
          case 47:
            return "/as/mac_to_zone_admin";
          case 67:
            return "/proto/spanningtree/main";
          case 68:
            return "/oem/settings";
        }

        // Same message text as attributeList, so the two lookups report an unknown code
        // identically.
        throw new IllegalArgumentException("Unknown type constant: " + objectType);
    }

    /**
     * Routes a fetched value map to the populator for the entity's own type. The switch reads
     * entity.getObjectType(); the last argument is the index of the entity's record in the value
     * map (RecordLoader.fillRecord passes it) and is only passed through to the populator. A
     * ServerIOException from a populator propagates to the caller.
     */
    public static void dispatch(AppContext owner, Identifiable entity, RecordLoader context, HashMap values, int entityType) throws ServerIOException {
        // Each case calls a handler whose method name varies (populate, populateRedundancy,
        // load..., decode..., apply), but all five arguments are passed unchanged and in the same
        // order. A SubsystemInfo, whose getObjectType returns 1, therefore always reaches
        // RedundancyPopulator whatever the last argument holds.
        switch (entity.getObjectType()) {
          case 1:
            RedundancyPopulator.populateRedundancy(owner, entity, context, values, entityType);
            break;
          case 2:
            SystemConfigBinder.populate(owner, entity, context, values, entityType);
            break;
          case 3:
            ResetControlBinder.populate(owner, entity, context, values, entityType);
            break;
          case 5:
            SnmpConfigBinder.populate(owner, entity, context, values, entityType);
            break;
          case 6:
            TrapTargetBinder.populate(owner, entity, context, values, entityType);
            break;
          case 7:
            ZoneBinder.populate(owner, entity, context, values, entityType);
            break;
          case 8:
            AccessRuleBinder.populate(owner, entity, context, values, entityType);
            break;
          case 9:
            PortConfigLoader.loadPortConfig(owner, entity, context, values, entityType);
            break;
          case 10:
            PortStatsLoader.loadPortStats(owner, entity, context, values, entityType);
            break;
          case 11:
            RouteEntryLoader.loadRouteEntry(owner, entity, context, values, entityType);
            break;
          case 13:
            IpRangeLoader.loadIpRange(owner, entity, context, values, entityType);
            break;
          case 14:
            ApplicationProfileLoader.loadApplicationProfile(owner, entity, context, values, entityType);
            break;
          case 15:
            VirtualServiceLoader.loadVirtualService(owner, entity, context, values, entityType);
            break;
          case 16:
            BalanceSpecLoader.loadBalanceSpec(owner, entity, context, values, entityType);
            break;
          case 17:
            ListenerLoader.loadListener(owner, entity, context, values, entityType);
            break;
          case 18:
            TableBindingLoader.loadTableBinding(owner, entity, context, values, entityType);
            break;
          case 19:
            GlobalSettingsLoader.loadGlobalSettings(owner, entity, context, values, entityType);
            break;
          case 20:
            TimeSettingsDecoder.decodeTimeSettings(owner, entity, context, values, entityType);
            break;
          case 21:
            TimeZoneDecoder.decodeTimeZone(owner, entity, context, values, entityType);
            break;
          case 24:
            FirewallSettingsDecoder.decodeFirewallSettings(owner, entity, context, values, entityType);
            break;
          case 25:
            UpgradeStatusParser.apply(owner, entity, context, values, entityType);
            break;
          case 28:
            ManagementUserParser.apply(owner, entity, context, values, entityType);
            break;
          case 39:
            TrafficCounterParser.apply(owner, entity, context, values, entityType);
            break;
          case 42:
            PortConfigParser.apply(owner, entity, context, values, entityType);
            break;
          case 47:
            MacFilterParser.apply(owner, entity, context, values, entityType);
            break;
          case 67:
            SpanningTreeParser.apply(owner, entity, context, values, entityType);
            break;
          case 68:
            MimicPollParser.apply(owner, entity, context, values, entityType);
            break;
          // An entity reporting a code with no case lands here. IllegalArgumentException is
          // unchecked, so it escapes even though only ServerIOException is declared. Its message
          // says "object type" like create rather than "type constant" like path.
          default:
            throw new IllegalArgumentException("Unknown object type: " + entity.getObjectType());
        }
    }

    /**
     * Builds a new record for a type code, passing owner and id straight to that class's
     * constructor; no values are loaded here, and filling the record is left to dispatch or to
     * setters. For code 1 the result is a SubsystemInfo whose getObjectType returns 1 again, which
     * keeps create, path, attributeList and dispatch keyed to the same code.
     */
    public static Identifiable create(AppContext owner, int objectType, int id) {
        switch(objectType) {
          case 1:
            // SubsystemInfo's constructor sets only owner and id, so primaryIpA and primaryMacA
            // stay null until filled, and toQueryString needs both set.
            return new SubsystemInfo(owner, id);
          case 2:
            return new PeerDevice(owner, id);
          case 3:
            return new SystemAction(owner, id);
          case 5:
            return new SnmpMain(owner, id);
          case 6:
            return new SnmpTrapAddresses(owner, id);
          case 7:
            return new UserGroup(owner, id);
          case 8:
            return new AccessMap(owner, id);
          case 9:
            return new LanPort(owner, id);
          case 10:
            return new LanPortStatistics(owner, id);
          case 11:
            return new LocalIpSubnet(owner, id);
          case 13:
            return new Host(owner, id);
          case 14:
            return new Application(owner, id);
          case 15:
            return new ApplicationService(owner, id);
          case 16:
            return new BalanceSpec(owner, id);
          case 17:
            return new Listener(owner, id);
          case 18:
            return new ListenerRegistration(owner, id);
          case 19:
            return new GlobalSettings(owner, id);
          case 20:
            return new CurrentTimeRecord(owner, id);
          case 21:
            return new TimeZoneRecord(owner, id);
          case 24:
            return new AttackMitigationRecord(owner, id);
          case 25:
            return new SoftwareUpgradeRecord(owner, id);
          case 28:
            return new ManagementUserRecord(owner, id);
          case 39:
            return new PortCCGroupRecord(owner, id);
          case 42:
            return new AsLanPortGroup(owner, id);
          case 47:
            return new MacToZoneAdmin(owner, id);
          case 67:
            return new SpanningTreeMain(owner, id);
          case 68:
            return new Settings(owner, id);
        }

        // Unlike path and attributeList, this message reads "Unknown object type", matching
        // dispatch.
        throw new IllegalArgumentException("Unknown object type: " + objectType);
    }
}
